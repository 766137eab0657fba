package com.u9.sdk.lib;

public final class R {

	public static final class string {
		public static final int app_name = 2130903040;
	}

	public static final class style {
		public static final int AppBaseTheme = 2130968576;
		public static final int AppTheme = 2130968577;
	}
}
