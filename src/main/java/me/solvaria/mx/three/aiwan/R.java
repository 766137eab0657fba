package me.solvaria.mx.three.aiwan;

/**
 * 统一管理资源id
 */
public final class R {
	
	public static final class attr {
		
	}
	
    public static final class drawable {
    	
    	public static final int icon = 0x7f020000;
    	
    }

	public static final class string {
		
		//应用名称
		public static final int app_name = 0x7f030000;
		
	}
	
	public static final class style {
		
		public static final int AppBaseTheme = 0x7f040000;
		public static final int AppTheme = 0x7f040001;
		
	}
	
}
