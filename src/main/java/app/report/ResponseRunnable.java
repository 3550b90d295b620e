/*
 * Carries a finished search response back to the fragment on its main-thread handler and applies
 * it to the field that started the search.
 */
package app.report;

import retrofit2.Response;

class ResponseRunnable implements Runnable {

    SearchTask searchTask;
    Response  response;

    ResponseRunnable(SearchTask searchTask,Response response) {
        this.searchTask = searchTask;
        this.response = response;
    }

    @Override
    public void run() {
        searchTask.fragment.applySearchResult(response, searchTask.layout_txt);
    }//end run
}
