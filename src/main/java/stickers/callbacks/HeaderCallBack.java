/*
 * Hands a list of headers, together with an int position, to whoever implements it.
 */
package stickers.callbacks;

import java.util.List;

import stickers.models.HeaderResponse;

public interface HeaderCallBack {
    void headerCallBack(int position, List<HeaderResponse> response);
}
