package com.game.qygames;

/**
 * Wrapper class for the resources. 
 */
public final class R {
    private R () {};
    public static final class id {
    	private id() {}
    	public static final int pri_agree = 0x7f07004c;
    	public static final int pri_disagree = 0x7f07004d;
    	public static final int pri_message = 0x7f07004e;
    	public static final int pri_title = 0x7f07004f;
    }
    public static final class layout {
    	private layout() {}
    	public static final int privacy_show = 0x7f09002a;
    }
    public static final class style {
    	private style() {}
    	public static final int privacy_style = 0x7f0c0165;
    }
    public static final class drawable {
    	private drawable() {}
    	public static final int pgame_privacy_border = 0x7f060062;
    	public static final int pgame_privacy_btn = 0x7f060063;
    }
}
