/*
 * Abstract prompt whose constructor passes the content to StreamUtils.checkNotNull and logs the
 * mode name DeviceInfo gives for the type, without storing the content.
 */
package app.fax.background;

import logging.Logger;

import util.StreamUtils;

import device.DeviceInfo;

public abstract class SimplePrompt extends ConnectivityAware {
    public static final Logger log;

    public SimplePrompt(PromptContent payload, int type) {
        StreamUtils.checkNotNull(payload, "content");
        log.log("created SimplePrompt with mode ".concat(DeviceInfo.modeName(type)));
    }

    static {
        log = new Logger("SimplePrompt");
    }
}
