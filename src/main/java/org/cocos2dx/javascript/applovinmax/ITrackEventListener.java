/*
 * Receives an analytics event name with its key-value parameters.
 */
package org.cocos2dx.javascript.applovinmax;

import java.util.Map;

public interface ITrackEventListener {

    void track(String event, Map<String, Object> eventValues);
}
