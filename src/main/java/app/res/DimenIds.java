/*
 * Holds int constants, each a fixed resource id named after a dimension resource: button insets
 * and padding, fast-scroll sizes, item-touch-helper drag and swipe limits, and notification icon
 * sizes, margins and padding. The class is final and has only static final primitive fields, so
 * each value is inlined into the code that reads it, and a change here reaches only code compiled
 * against the new value.
 */
package app.res;

public final class DimenIds {
  public static final int compat_button_inset_horizontal_material = 2131100396;

  public static final int compat_button_inset_vertical_material = 2131100397;

  public static final int compat_button_padding_horizontal_material = 2131100398;

  public static final int compat_button_padding_vertical_material = 2131100399;

  public static final int compat_control_corner_material = 2131100400;

  public static final int compat_notification_large_icon_max_height = 2131100401;

  public static final int compat_notification_large_icon_max_width = 2131100402;

  public static final int fastscroll_default_thickness = 2131100455;

  public static final int fastscroll_margin = 2131100456;

  public static final int fastscroll_minimum_range = 2131100457;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131100467;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131100468;

  public static final int item_touch_helper_swipe_escape_velocity = 2131100469;

  public static final int notification_action_icon_size = 2131100620;

  public static final int notification_action_text_size = 2131100621;

  public static final int notification_big_circle_margin = 2131100622;

  public static final int notification_content_margin_start = 2131100623;

  public static final int notification_large_icon_height = 2131100624;

  public static final int notification_large_icon_width = 2131100625;

  public static final int notification_main_column_padding_top = 2131100626;

  public static final int notification_media_narrow_margin = 2131100627;

  public static final int notification_right_icon_size = 2131100628;

  public static final int notification_right_side_padding_top = 2131100629;

  public static final int notification_small_icon_background_padding = 2131100630;

  public static final int notification_small_icon_size_as_large = 2131100631;

  public static final int notification_subtext_size = 2131100632;

  public static final int notification_top_pad = 2131100633;

  public static final int notification_top_pad_large_text = 2131100634;
}
