// Stand-in for Umeng share's media base type (not served).
package com.umeng.socialize.media;

public interface UMediaObject {
}
