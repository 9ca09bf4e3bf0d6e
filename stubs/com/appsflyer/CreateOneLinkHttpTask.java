// Stand-in for AppsFlyer's CreateOneLinkHttpTask as this app calls it.
package com.appsflyer;

public class CreateOneLinkHttpTask {
    public interface ResponseListener {
        void onResponse(String oneLinkUrl);

        void onResponseError(String error);
    }
}
