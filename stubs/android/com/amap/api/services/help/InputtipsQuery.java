// Stand-in for AMap search's InputtipsQuery: the keyword to suggest places for. The stand-in asks
// Android's Geocoder, which knows no city limit.
package com.amap.api.services.help;

public class InputtipsQuery {

    private final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setCityLimit(boolean cityLimit) {
    }
}
