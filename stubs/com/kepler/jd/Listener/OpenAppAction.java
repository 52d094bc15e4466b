// Stand-in for JD Kepler's open-app result listener (status 3: JD app not there).
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status, String url);
}
