// Stand-in for the Baidu search SDK's suggestion listener (a service, not available here); nothing here delivers to it.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
