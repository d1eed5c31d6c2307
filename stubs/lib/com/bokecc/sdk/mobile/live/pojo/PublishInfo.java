// Stand-in for the bokecc live SDK (com.bokecc.sdk.mobile.live.pojo.PublishInfo), not available from any registry; the app reads none of it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
