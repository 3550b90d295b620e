/*
 * Runs one user or agent search on the fragment's worker thread. It picks the agent endpoint for
 * the agent field and the user endpoint otherwise, executes the Retrofit call synchronously and
 * posts the response to the fragment's handler as a ResponseRunnable.
 */
package app.report;

import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiClient;

import sydevik.drim2.model_data.Account.UserSearch;
import sydevik.drim2.model_data.Response.HelpRespData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

class SearchTask implements Runnable {


    ReportFilterFragment fragment;
    TextInputLayout layout_txt;
    Map<String, Object> params;
    public SearchTask(ReportFilterFragment fragment,TextInputLayout layout_txt,Map<String, Object> params) {
        this.fragment = fragment;
        this.layout_txt = layout_txt;
        this.params = params;
    }

    public void run() {

            Call<HelpRespData<List<UserSearch>>> call = null;



            if ( layout_txt == fragment.binding.layoutTxtUserlognameAgent) {
                call =  ApiClient.getApi().searchMyAgents(params);

            } else  {
                call = ApiClient.getApi().searchMyUsers(params);

            }

        try {





            // execute() blocks the worker thread until the reply arrives. On an IOException
            // nothing is posted, so the field's dropdown keeps its previous results.
            Response<HelpRespData<List<UserSearch>>> response = call.execute();
            fragment.handler.post(new ResponseRunnable(this,response));






        } catch (IOException e) {
            e.printStackTrace();

        }

    }

}
