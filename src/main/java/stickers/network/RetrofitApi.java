/*
 * Declares the two POST endpoints that Retrofit implements. Each sends its body as JSON through
 * the Gson converter with a fixed App-Id header, and decodes the JSON array it receives into a
 * list of header or pack items.
 */
package stickers.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import stickers.models.HeaderBody;
import stickers.models.HeaderResponse;
import stickers.models.PacksBody;
import stickers.models.PacksResponse;

public interface RetrofitApi {

    @Headers({"App-Id:YOUR_APP_ID"})
    @POST("api/getSpecificStickers")
    Call<List<HeaderResponse>> getHeaderData(@Body HeaderBody headerBody);

    @Headers({"App-Id:YOUR_APP_ID"})
    @POST("api/getSpecificPack")
    Call<List<PacksResponse>> getPacksData(@Body PacksBody packsBody);
}
