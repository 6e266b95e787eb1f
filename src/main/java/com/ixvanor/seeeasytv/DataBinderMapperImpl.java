/*
 * Turns a layout resource id plus an inflated root view into the matching typed binding object,
 * and converts between layout tags, layout ids and bindable property names.
 * INTERNAL_LAYOUT_ID_LOOKUP first maps a layout id to a small local number that selects a switch
 * case, and that case requires the view's tag to equal the expected "layout/<name>_0" string
 * before it builds the binding. getLayoutId and convertBrIdToString answer the reverse questions
 * from two static tables held in nested classes, and collectDependencies names one further mapper.
 * All tables are filled once in static initializers and only read afterwards.
 */
package com.ixvanor.seeeasytv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvanor.seeeasytv.databinding.CalendarItemLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.DeviceListItemViewLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.DeviceListLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.LoginFragmentLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PermissionRequestLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PlayBackFunctionLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PlayBackLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PlayVideoNewLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PreviewChannelListLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PreviewLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.PrivacyDialogLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.UserInfoLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.VirtuaListItemViewLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.WebViewLayoutBindingImpl;
import com.ixvanor.seeeasytv.databinding.WelcomeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 15 and none is 0. SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder treats 0 as "layout not handled here", so a constant set to 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_CALENDARITEMLAYOUT = 1;

  private static final int LAYOUT_DEVICELISTITEMVIEWLAYOUT = 2;

  private static final int LAYOUT_DEVICELISTLAYOUT = 3;

  private static final int LAYOUT_LOGINFRAGMENTLAYOUT = 4;

  private static final int LAYOUT_PERMISSIONREQUESTLAYOUT = 5;

  private static final int LAYOUT_PLAYBACKFUNCTIONLAYOUT = 6;

  private static final int LAYOUT_PLAYBACKLAYOUT = 7;

  private static final int LAYOUT_PLAYVIDEONEWLAYOUT = 8;

  private static final int LAYOUT_PREVIEWCHANNELLISTLAYOUT = 9;

  private static final int LAYOUT_PREVIEWLAYOUT = 10;

  private static final int LAYOUT_PRIVACYDIALOGLAYOUT = 11;

  private static final int LAYOUT_USERINFOLAYOUT = 12;

  private static final int LAYOUT_VIRTUALISTITEMVIEWLAYOUT = 13;

  private static final int LAYOUT_WEBVIEWLAYOUT = 14;

  private static final int LAYOUT_WELCOMELAYOUT = 15;

  /**
   * Maps each R.layout id to one of the local numbers above. The initial capacity of 15 equals the
   * number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each layout gets exactly one entry. A new layout also needs its own constant, a case in
    // getDataBinder and an entry in InnerLayoutIdLookup, or lookups for it return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_item_layout, LAYOUT_CALENDARITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_item_view_layout, LAYOUT_DEVICELISTITEMVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_layout, LAYOUT_DEVICELISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment_layout, LAYOUT_LOGINFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_request_layout, LAYOUT_PERMISSIONREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_back_function_layout, LAYOUT_PLAYBACKFUNCTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_back_layout, LAYOUT_PLAYBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_video_new_layout, LAYOUT_PLAYVIDEONEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_channel_list_layout, LAYOUT_PREVIEWCHANNELLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_layout, LAYOUT_PREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_dialog_layout, LAYOUT_PRIVACYDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_layout, LAYOUT_USERINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtua_list_item_view_layout, LAYOUT_VIRTUALISTITEMVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_layout, LAYOUT_WEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_layout, LAYOUT_WELCOMELAYOUT);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not in the table. For
   * example, R.layout.preview_layout maps to 10, so a view tagged "layout/preview_layout_0" yields
   * a PreviewLayoutBindingImpl, while the same layout id with any other non-null tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, the SparseIntArray default. That skips every check below and
    // reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, and for those a null tag is an error,
      // not a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARITEMLAYOUT: {
          // Calling equals on the literal lets a tag of any type be compared. A non-String tag, or
          // text with a different ending such as "layout/calendar_item_layout_1", does not match
          // and falls to the throw below.
          if("layout/calendar_item_layout_0".equals(tag)) {
            return new CalendarItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEMVIEWLAYOUT: {
          if("layout/device_list_item_view_layout_0".equals(tag)) {
            return new DeviceListItemViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTLAYOUT: {
          if("layout/device_list_layout_0".equals(tag)) {
            return new DeviceListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENTLAYOUT: {
          if("layout/login_fragment_layout_0".equals(tag)) {
            return new LoginFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONREQUESTLAYOUT: {
          if("layout/permission_request_layout_0".equals(tag)) {
            return new PermissionRequestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_request_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKFUNCTIONLAYOUT: {
          if("layout/play_back_function_layout_0".equals(tag)) {
            return new PlayBackFunctionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_back_function_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYBACKLAYOUT: {
          if("layout/play_back_layout_0".equals(tag)) {
            return new PlayBackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_back_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYVIDEONEWLAYOUT: {
          if("layout/play_video_new_layout_0".equals(tag)) {
            return new PlayVideoNewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_video_new_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWCHANNELLISTLAYOUT: {
          if("layout/preview_channel_list_layout_0".equals(tag)) {
            return new PreviewChannelListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_channel_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWLAYOUT: {
          if("layout/preview_layout_0".equals(tag)) {
            return new PreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYDIALOGLAYOUT: {
          if("layout/privacy_dialog_layout_0".equals(tag)) {
            return new PrivacyDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOLAYOUT: {
          if("layout/user_info_layout_0".equals(tag)) {
            return new UserInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALISTITEMVIEWLAYOUT: {
          if("layout/virtua_list_item_view_layout_0".equals(tag)) {
            return new VirtuaListItemViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtua_list_item_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWLAYOUT: {
          if("layout/web_view_layout_0".equals(tag)) {
            return new WebViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMELAYOUT: {
          if("layout/welcome_layout_0".equals(tag)) {
            return new WelcomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because each of the 15
    // known layouts has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. Every path that does not throw returns null,
   * so none of the 15 layouts here gets a binding through this method; it only enforces the tag
   * rule on the first view of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, a local number of 0 means the layout is not handled here, and
    // no tag is checked.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check by turning a "layout/<name>_0" tag into its R.layout id. For example,
   * "layout/web_view_layout_0" gives R.layout.web_view_layout, while null or an unlisted tag gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. That null is turned into 0 rather than unboxed,
    // because unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Returns the property name for a BR id; for example, 23 gives "ptzOpen". Ids outside 0 to 37
   * give null, the SparseArray default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, naming one further mapper from the data binding
   * base adapters library for the caller to consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested class delays filling it until sKeys is first read, because Java
   * initializes a nested class only on first use. In the shown code, convertBrIdToString is the
   * only reader.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 38 matches the 38 ids from 0 to 37 put below, the same numbers BR declares.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ArmState");
      sKeys.put(2, "ShowErrorInfoType");
      sKeys.put(3, "SupportBroadcastTalk");
      sKeys.put(4, "bean");
      sKeys.put(5, "channelName");
      sKeys.put(6, "channelNo");
      sKeys.put(7, "context");
      sKeys.put(8, "deviceCloudStatus");
      sKeys.put(9, "deviceNickName");
      sKeys.put(10, "devicePropertyBean");
      sKeys.put(11, "devicecloud");
      sKeys.put(12, "error");
      sKeys.put(13, "fatherDeviceId");
      sKeys.put(14, "functionShow");
      sKeys.put(15, "info");
      sKeys.put(16, "listShowType");
      sKeys.put(17, "month");
      sKeys.put(18, "name");
      sKeys.put(19, "offLine");
      sKeys.put(20, "offlineTime");
      sKeys.put(21, "password");
      sKeys.put(22, "paswordShowType");
      sKeys.put(23, "ptzOpen");
      sKeys.put(24, "select");
      sKeys.put(25, "show");
      sKeys.put(26, "showChannelList");
      sKeys.put(27, "showIpc");
      sKeys.put(28, "showNvr");
      sKeys.put(29, "showPause");
      sKeys.put(30, "showProgressbar");
      sKeys.put(31, "showTitleTimeBar");
      sKeys.put(32, "status");
      sKeys.put(33, "title");
      sKeys.put(34, "type");
      sKeys.put(35, "user");
      sKeys.put(36, "videoReset");
      sKeys.put(37, "year");
    }
  }

  /**
   * Uses the same delayed filling as InnerBrLookup, and only getLayoutId reads this table.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // The keys are the exact tag strings that getDataBinder compares against. Each tag here maps
      // to the layout id whose switch case accepts that same tag, which keeps the two methods in
      // agreement.
      sKeys.put("layout/calendar_item_layout_0", R.layout.calendar_item_layout);
      sKeys.put("layout/device_list_item_view_layout_0", R.layout.device_list_item_view_layout);
      sKeys.put("layout/device_list_layout_0", R.layout.device_list_layout);
      sKeys.put("layout/login_fragment_layout_0", R.layout.login_fragment_layout);
      sKeys.put("layout/permission_request_layout_0", R.layout.permission_request_layout);
      sKeys.put("layout/play_back_function_layout_0", R.layout.play_back_function_layout);
      sKeys.put("layout/play_back_layout_0", R.layout.play_back_layout);
      sKeys.put("layout/play_video_new_layout_0", R.layout.play_video_new_layout);
      sKeys.put("layout/preview_channel_list_layout_0", R.layout.preview_channel_list_layout);
      sKeys.put("layout/preview_layout_0", R.layout.preview_layout);
      sKeys.put("layout/privacy_dialog_layout_0", R.layout.privacy_dialog_layout);
      sKeys.put("layout/user_info_layout_0", R.layout.user_info_layout);
      sKeys.put("layout/virtua_list_item_view_layout_0", R.layout.virtua_list_item_view_layout);
      sKeys.put("layout/web_view_layout_0", R.layout.web_view_layout);
      sKeys.put("layout/welcome_layout_0", R.layout.welcome_layout);
    }
  }
}
