/*
 * Hands a list of pack items, together with an int position, to whoever implements it.
 */
package stickers.callbacks;

import java.util.List;

import stickers.models.PacksResponse;

public interface PackCallBack {
    void packsCallBack(int position, List<PacksResponse> response);
}
