// Stand-in for the Huo SDK's keep-this-name marker (outside code).
package com.game.sdk.domain;

public @interface NotProguard {
}
