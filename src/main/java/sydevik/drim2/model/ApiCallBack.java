/*
 * Callback contract that receives a StatusResponse carrying a payload of type T on success.
 */
package sydevik.drim2.model;

import sydevik.drim2.model_data.StatusResponse;

public interface ApiCallBack<T> {
    void onSuccess(StatusResponse<T> statusResponse);
}
