package com.taltavel.bean;

public final class R {
	public static final class style {
		public static final int AppBaseTheme = 2131165184;

		/** Application theme. */
		public static final int AppTheme = 2131165186;

	}

	public static final class string {
		public static final int app_name = 2131230774;
	};

	public static final class drawable {
		public static final int ic_launcher = 2130837647;
	}
}
