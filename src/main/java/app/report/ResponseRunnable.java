package app.report;

import network.ApiResponse;

/**
 * Delivers one search result on the UI thread to the fragment and layout of the search that made
 * it.
 */
class ResponseRunnable implements Runnable {

    SearchTask searchTask;
    ApiResponse  response;

    ResponseRunnable(SearchTask searchTask,ApiResponse response) {
        this.searchTask = searchTask;
        this.response = response;
    }

    @Override
    public void run() {
        searchTask.fragment.applySearchResult(response, searchTask.layout_txt);
    }//end run
}
