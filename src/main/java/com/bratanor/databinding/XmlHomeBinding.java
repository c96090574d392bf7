/*
 * Wraps the view tree of the xml_home layout, whose root is a DrawerLayout, in an object whose
 * public final fields point straight at its drawer, navigation view, header image, menu table
 * rows, text labels and plain View children. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated root to bind. Both inflate paths end in
 * bind, the only place an instance is built. bind resolves every id once, up front, so later code
 * reads fields instead of repeating view lookups. Any absent id makes bind throw instead of
 * returning a partly filled object, so every field of a returned instance is non-null.
 */
package com.bratanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratanor.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot; the class holds no state besides the final view references set in its constructor.
 */
public final class XmlHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object here and as
   * drawerLayout, so the two fields refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Public field for the same DrawerLayout object as rootView; reading it or calling getRoot gives
   * the identical instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Set once from the lookup of R.id.imgNavHaeder in bind; like every field below, it is never
   * null in a constructed binding.
   */
  @NonNull
  public final ImageView imgNavHaeder;

  /**
   * Found by R.id.nav_view, so the field name and the layout id are spelled differently.
   */
  @NonNull
  public final NavigationView navView;

  /**
   * Table rows start here and run through trUserGuide; each maps to one R.id whose spelling does
   * not always follow the field name (tr_about_us here, trAddStock below), so finding a row in the
   * layout means using the id shown in bind.
   */
  @NonNull
  public final TableRow trAboutUs;

  @NonNull
  public final TableRow trAddStock;

  @NonNull
  public final TableRow trCollectionCollectionWiseForm;

  @NonNull
  public final TableRow trCollectionDetails;

  @NonNull
  public final TableRow trCollectionwiseTargetAchievement;

  @NonNull
  public final TableRow trContactus;

  @NonNull
  public final TableRow trDealerEnquiry;

  @NonNull
  public final TableRow trDispatchList;

  @NonNull
  public final TableRow trEnquiry;

  @NonNull
  public final TableRow trExpensesList;

  @NonNull
  public final TableRow trExpensesMaster;

  @NonNull
  public final TableRow trFarmer;

  @NonNull
  public final TableRow trGallery;

  @NonNull
  public final TableRow trHome;

  @NonNull
  public final TableRow trInOut;

  @NonNull
  public final TableRow trLeave;

  @NonNull
  public final TableRow trLeaveList;

  @NonNull
  public final TableRow trLiveLocation;

  @NonNull
  public final TableRow trLocations;

  @NonNull
  public final TableRow trLogin;

  @NonNull
  public final TableRow trNotifications;

  @NonNull
  public final TableRow trOrderHistory;

  @NonNull
  public final TableRow trProducts;

  @NonNull
  public final TableRow trSalesOrder;

  @NonNull
  public final TableRow trSchemes;

  @NonNull
  public final TableRow trTargetAchievement;

  @NonNull
  public final TableRow trTestimonial;

  @NonNull
  public final TableRow trUserGuide;

  /**
   * Text labels start here; bind looks them up after all table rows, so a missing row is reported
   * before a missing label.
   */
  @NonNull
  public final TextView tvInOut;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNavAppVersionNo;

  @NonNull
  public final TextView tvNavUserName;

  @NonNull
  public final TextView tvSchemes;

  /**
   * Plain View references run from here to the end of the field list; they are typed only as View,
   * so bind accepts any view class under these ids.
   */
  @NonNull
  public final View viewAboutUs;

  @NonNull
  public final View viewAddStock;

  @NonNull
  public final View viewCollectionDetails;

  @NonNull
  public final View viewCollectionWiseForm;

  @NonNull
  public final View viewCollectionwiseTargetAchievement;

  @NonNull
  public final View viewContactUs;

  @NonNull
  public final View viewDealerEnquiry;

  @NonNull
  public final View viewDispatchList;

  @NonNull
  public final View viewExpensesList;

  @NonNull
  public final View viewExpensesMaster;

  @NonNull
  public final View viewFarmer;

  /**
   * Found by R.id.viewGuide, while the matching row field is trUserGuide, so this view and that
   * row do not share a name stem.
   */
  @NonNull
  public final View viewGuide;

  @NonNull
  public final View viewHome;

  @NonNull
  public final View viewInOut;

  @NonNull
  public final View viewLeave;

  @NonNull
  public final View viewLeaveList;

  @NonNull
  public final View viewLiveLocation;

  @NonNull
  public final View viewNotification;

  @NonNull
  public final View viewOrderHistory;

  @NonNull
  public final View viewRout;

  @NonNull
  public final View viewSalesOrder;

  @NonNull
  public final View viewSchemes;

  @NonNull
  public final View viewTargetAchievement;

  @NonNull
  public final View viewTestimonial;

  private XmlHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgNavHaeder, @NonNull NavigationView navView,
      @NonNull TableRow trAboutUs, @NonNull TableRow trAddStock,
      @NonNull TableRow trCollectionCollectionWiseForm, @NonNull TableRow trCollectionDetails,
      @NonNull TableRow trCollectionwiseTargetAchievement, @NonNull TableRow trContactus,
      @NonNull TableRow trDealerEnquiry, @NonNull TableRow trDispatchList,
      @NonNull TableRow trEnquiry, @NonNull TableRow trExpensesList,
      @NonNull TableRow trExpensesMaster, @NonNull TableRow trFarmer, @NonNull TableRow trGallery,
      @NonNull TableRow trHome, @NonNull TableRow trInOut, @NonNull TableRow trLeave,
      @NonNull TableRow trLeaveList, @NonNull TableRow trLiveLocation, @NonNull TableRow trLocations,
      @NonNull TableRow trLogin, @NonNull TableRow trNotifications,
      @NonNull TableRow trOrderHistory, @NonNull TableRow trProducts,
      @NonNull TableRow trSalesOrder, @NonNull TableRow trSchemes,
      @NonNull TableRow trTargetAchievement, @NonNull TableRow trTestimonial,
      @NonNull TableRow trUserGuide, @NonNull TextView tvInOut, @NonNull TextView tvLogin,
      @NonNull TextView tvNavAppVersionNo, @NonNull TextView tvNavUserName,
      @NonNull TextView tvSchemes, @NonNull View viewAboutUs, @NonNull View viewAddStock,
      @NonNull View viewCollectionDetails, @NonNull View viewCollectionWiseForm,
      @NonNull View viewCollectionwiseTargetAchievement, @NonNull View viewContactUs,
      @NonNull View viewDealerEnquiry, @NonNull View viewDispatchList,
      @NonNull View viewExpensesList, @NonNull View viewExpensesMaster, @NonNull View viewFarmer,
      @NonNull View viewGuide, @NonNull View viewHome, @NonNull View viewInOut,
      @NonNull View viewLeave, @NonNull View viewLeaveList, @NonNull View viewLiveLocation,
      @NonNull View viewNotification, @NonNull View viewOrderHistory, @NonNull View viewRout,
      @NonNull View viewSalesOrder, @NonNull View viewSchemes, @NonNull View viewTargetAchievement,
      @NonNull View viewTestimonial) {
    // Receives the same object that the next line assigns to drawerLayout whenever bind is the
    // caller.
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgNavHaeder = imgNavHaeder;
    this.navView = navView;
    this.trAboutUs = trAboutUs;
    this.trAddStock = trAddStock;
    this.trCollectionCollectionWiseForm = trCollectionCollectionWiseForm;
    this.trCollectionDetails = trCollectionDetails;
    this.trCollectionwiseTargetAchievement = trCollectionwiseTargetAchievement;
    this.trContactus = trContactus;
    this.trDealerEnquiry = trDealerEnquiry;
    this.trDispatchList = trDispatchList;
    this.trEnquiry = trEnquiry;
    this.trExpensesList = trExpensesList;
    this.trExpensesMaster = trExpensesMaster;
    this.trFarmer = trFarmer;
    this.trGallery = trGallery;
    this.trHome = trHome;
    this.trInOut = trInOut;
    this.trLeave = trLeave;
    this.trLeaveList = trLeaveList;
    this.trLiveLocation = trLiveLocation;
    this.trLocations = trLocations;
    this.trLogin = trLogin;
    this.trNotifications = trNotifications;
    this.trOrderHistory = trOrderHistory;
    this.trProducts = trProducts;
    this.trSalesOrder = trSalesOrder;
    this.trSchemes = trSchemes;
    this.trTargetAchievement = trTargetAchievement;
    this.trTestimonial = trTestimonial;
    this.trUserGuide = trUserGuide;
    this.tvInOut = tvInOut;
    this.tvLogin = tvLogin;
    this.tvNavAppVersionNo = tvNavAppVersionNo;
    this.tvNavUserName = tvNavUserName;
    this.tvSchemes = tvSchemes;
    this.viewAboutUs = viewAboutUs;
    this.viewAddStock = viewAddStock;
    this.viewCollectionDetails = viewCollectionDetails;
    this.viewCollectionWiseForm = viewCollectionWiseForm;
    this.viewCollectionwiseTargetAchievement = viewCollectionwiseTargetAchievement;
    this.viewContactUs = viewContactUs;
    this.viewDealerEnquiry = viewDealerEnquiry;
    this.viewDispatchList = viewDispatchList;
    this.viewExpensesList = viewExpensesList;
    this.viewExpensesMaster = viewExpensesMaster;
    this.viewFarmer = viewFarmer;
    this.viewGuide = viewGuide;
    this.viewHome = viewHome;
    this.viewInOut = viewInOut;
    this.viewLeave = viewLeave;
    this.viewLeaveList = viewLeaveList;
    this.viewLiveLocation = viewLiveLocation;
    this.viewNotification = viewNotification;
    this.viewOrderHistory = viewOrderHistory;
    this.viewRout = viewRout;
    this.viewSalesOrder = viewSalesOrder;
    this.viewSchemes = viewSchemes;
    this.viewTargetAchievement = viewTargetAchievement;
    this.viewTestimonial = viewTestimonial;
  }

  /**
   * Narrows the ViewBinding return type from View to DrawerLayout, so callers get the drawer type
   * without a cast; the value is whatever bind received as its root.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Form for use without a container: passes a null parent and no attachment, so the inflated root
   * gets no LayoutParams generated from a parent.
   */
  @NonNull
  public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.xml_home and binds it; the parent only supplies LayoutParams for the root
   * unless attachToParent is true, in which case the root is also added to the parent as its last
   * child.
   */
  @NonNull
  public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // inflated root, and bind needs the root itself to cast it to DrawerLayout.
    View root = inflater.inflate(R.layout.xml_home, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view, which is
    // what bind is handed below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child id of the layout under rootView in a fixed order, returning a binding only
   * when all lookups succeed and throwing otherwise.
   */
  @NonNull
  public static XmlHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is set before each search so that, when the block
    // is left by break, it names the first id that failed.
    int id;
    // A labeled block rather than a loop: break missingId jumps straight to the error path after
    // the block, and control never falls off its end because the block finishes with return.
    missingId: {
      // The cast runs before any lookup, so a root of another class fails here with
      // ClassCastException instead of the missing-view error at the end.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Pattern repeated for every field: id is written, the view is searched under rootView, and
      // a null result breaks out with id still holding this value.
      id = R.id.imgNavHaeder;
      ImageView imgNavHaeder = ViewBindings.findChildViewById(rootView, id);
      if (imgNavHaeder == null) {
        break missingId;
      }

      // The generic lookup casts its result to the variable's declared type, so a view of another
      // class under nav_view throws ClassCastException at this assignment instead of breaking out.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Table row lookups begin; lookup order matches the field declarations, and that order
      // decides which id is named when several are absent.
      id = R.id.tr_about_us;
      TableRow trAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (trAboutUs == null) {
        break missingId;
      }

      id = R.id.trAddStock;
      TableRow trAddStock = ViewBindings.findChildViewById(rootView, id);
      if (trAddStock == null) {
        break missingId;
      }

      id = R.id.trCollectionCollectionWiseForm;
      TableRow trCollectionCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionCollectionWiseForm == null) {
        break missingId;
      }

      id = R.id.trCollectionDetails;
      TableRow trCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionDetails == null) {
        break missingId;
      }

      id = R.id.trCollectionwiseTargetAchievement;
      TableRow trCollectionwiseTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionwiseTargetAchievement == null) {
        break missingId;
      }

      id = R.id.tr_contactus;
      TableRow trContactus = ViewBindings.findChildViewById(rootView, id);
      if (trContactus == null) {
        break missingId;
      }

      id = R.id.tr_dealer_enquiry;
      TableRow trDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (trDealerEnquiry == null) {
        break missingId;
      }

      id = R.id.trDispatchList;
      TableRow trDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (trDispatchList == null) {
        break missingId;
      }

      id = R.id.trEnquiry;
      TableRow trEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (trEnquiry == null) {
        break missingId;
      }

      id = R.id.tr_expenses_list;
      TableRow trExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (trExpensesList == null) {
        break missingId;
      }

      id = R.id.tr_expenses_master;
      TableRow trExpensesMaster = ViewBindings.findChildViewById(rootView, id);
      if (trExpensesMaster == null) {
        break missingId;
      }

      id = R.id.tr_farmer;
      TableRow trFarmer = ViewBindings.findChildViewById(rootView, id);
      if (trFarmer == null) {
        break missingId;
      }

      id = R.id.tr_gallery;
      TableRow trGallery = ViewBindings.findChildViewById(rootView, id);
      if (trGallery == null) {
        break missingId;
      }

      // Worked case: if the layout lacks tr_home but has every earlier id, the block breaks here
      // with id equal to R.id.tr_home, and the exception names tr_home even if later ids are
      // missing too.
      id = R.id.tr_home;
      TableRow trHome = ViewBindings.findChildViewById(rootView, id);
      if (trHome == null) {
        break missingId;
      }

      id = R.id.tr_in_out;
      TableRow trInOut = ViewBindings.findChildViewById(rootView, id);
      if (trInOut == null) {
        break missingId;
      }

      id = R.id.trLeave;
      TableRow trLeave = ViewBindings.findChildViewById(rootView, id);
      if (trLeave == null) {
        break missingId;
      }

      id = R.id.trLeaveList;
      TableRow trLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (trLeaveList == null) {
        break missingId;
      }

      id = R.id.tr_live_location;
      TableRow trLiveLocation = ViewBindings.findChildViewById(rootView, id);
      if (trLiveLocation == null) {
        break missingId;
      }

      id = R.id.trLocations;
      TableRow trLocations = ViewBindings.findChildViewById(rootView, id);
      if (trLocations == null) {
        break missingId;
      }

      id = R.id.tr_login;
      TableRow trLogin = ViewBindings.findChildViewById(rootView, id);
      if (trLogin == null) {
        break missingId;
      }

      id = R.id.tr_notifications;
      TableRow trNotifications = ViewBindings.findChildViewById(rootView, id);
      if (trNotifications == null) {
        break missingId;
      }

      id = R.id.trOrderHistory;
      TableRow trOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (trOrderHistory == null) {
        break missingId;
      }

      id = R.id.tr_products;
      TableRow trProducts = ViewBindings.findChildViewById(rootView, id);
      if (trProducts == null) {
        break missingId;
      }

      id = R.id.trSalesOrder;
      TableRow trSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (trSalesOrder == null) {
        break missingId;
      }

      id = R.id.trSchemes;
      TableRow trSchemes = ViewBindings.findChildViewById(rootView, id);
      if (trSchemes == null) {
        break missingId;
      }

      id = R.id.trTargetAchievement;
      TableRow trTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trTargetAchievement == null) {
        break missingId;
      }

      id = R.id.trTestimonial;
      TableRow trTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (trTestimonial == null) {
        break missingId;
      }

      id = R.id.trUserGuide;
      TableRow trUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (trUserGuide == null) {
        break missingId;
      }

      // Text view lookups follow the rows; a view under one of these ids that is not a TextView
      // fails with ClassCastException at assignment.
      id = R.id.tv_in_out;
      TextView tvInOut = ViewBindings.findChildViewById(rootView, id);
      if (tvInOut == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNavAppVersionNo;
      TextView tvNavAppVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNavAppVersionNo == null) {
        break missingId;
      }

      id = R.id.tv_navUserName;
      TextView tvNavUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavUserName == null) {
        break missingId;
      }

      id = R.id.tvSchemes;
      TextView tvSchemes = ViewBindings.findChildViewById(rootView, id);
      if (tvSchemes == null) {
        break missingId;
      }

      // Remaining lookups are typed as View, so only presence is checked, not class.
      id = R.id.view_about_us;
      View viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.viewAddStock;
      View viewAddStock = ViewBindings.findChildViewById(rootView, id);
      if (viewAddStock == null) {
        break missingId;
      }

      id = R.id.viewCollectionDetails;
      View viewCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionDetails == null) {
        break missingId;
      }

      id = R.id.viewCollectionWiseForm;
      View viewCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionWiseForm == null) {
        break missingId;
      }

      id = R.id.viewCollectionwiseTargetAchievement;
      View viewCollectionwiseTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionwiseTargetAchievement == null) {
        break missingId;
      }

      id = R.id.view_contact_us;
      View viewContactUs = ViewBindings.findChildViewById(rootView, id);
      if (viewContactUs == null) {
        break missingId;
      }

      id = R.id.view_dealer_enquiry;
      View viewDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (viewDealerEnquiry == null) {
        break missingId;
      }

      id = R.id.viewDispatchList;
      View viewDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchList == null) {
        break missingId;
      }

      id = R.id.view_expenses_list;
      View viewExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensesList == null) {
        break missingId;
      }

      id = R.id.view_expenses_master;
      View viewExpensesMaster = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensesMaster == null) {
        break missingId;
      }

      id = R.id.view_farmer;
      View viewFarmer = ViewBindings.findChildViewById(rootView, id);
      if (viewFarmer == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.view_home;
      View viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_in_out;
      View viewInOut = ViewBindings.findChildViewById(rootView, id);
      if (viewInOut == null) {
        break missingId;
      }

      id = R.id.viewLeave;
      View viewLeave = ViewBindings.findChildViewById(rootView, id);
      if (viewLeave == null) {
        break missingId;
      }

      id = R.id.viewLeaveList;
      View viewLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaveList == null) {
        break missingId;
      }

      id = R.id.view_live_location;
      View viewLiveLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveLocation == null) {
        break missingId;
      }

      id = R.id.view_notification;
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.viewOrderHistory;
      View viewOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderHistory == null) {
        break missingId;
      }

      id = R.id.viewRout;
      View viewRout = ViewBindings.findChildViewById(rootView, id);
      if (viewRout == null) {
        break missingId;
      }

      id = R.id.viewSalesOrder;
      View viewSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesOrder == null) {
        break missingId;
      }

      id = R.id.viewSchemes;
      View viewSchemes = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemes == null) {
        break missingId;
      }

      id = R.id.viewTargetAchievement;
      View viewTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetAchievement == null) {
        break missingId;
      }

      // Last required lookup; getting past it means no break was taken and every local passed
      // below is non-null.
      id = R.id.viewTestimonial;
      View viewTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (viewTestimonial == null) {
        break missingId;
      }

      // rootView is cast again instead of reusing drawerLayout, but both expressions yield the
      // same object, so getRoot and the drawerLayout field agree. Argument order must match the
      // constructor's parameter list exactly, since many neighbouring parameters share a type and
      // a swapped pair would still compile.
      return new XmlHomeBinding((DrawerLayout) rootView, drawerLayout, imgNavHaeder, navView,
          trAboutUs, trAddStock, trCollectionCollectionWiseForm, trCollectionDetails,
          trCollectionwiseTargetAchievement, trContactus, trDealerEnquiry, trDispatchList, trEnquiry,
          trExpensesList, trExpensesMaster, trFarmer, trGallery, trHome, trInOut, trLeave,
          trLeaveList, trLiveLocation, trLocations, trLogin, trNotifications, trOrderHistory,
          trProducts, trSalesOrder, trSchemes, trTargetAchievement, trTestimonial, trUserGuide,
          tvInOut, tvLogin, tvNavAppVersionNo, tvNavUserName, tvSchemes, viewAboutUs, viewAddStock,
          viewCollectionDetails, viewCollectionWiseForm, viewCollectionwiseTargetAchievement,
          viewContactUs, viewDealerEnquiry, viewDispatchList, viewExpensesList, viewExpensesMaster,
          viewFarmer, viewGuide, viewHome, viewInOut, viewLeave, viewLeaveList, viewLiveLocation,
          viewNotification, viewOrderHistory, viewRout, viewSalesOrder, viewSchemes,
          viewTargetAchievement, viewTestimonial);
    }
    // Reached only by break; getResourceName turns the numeric id into its full resource name, of
    // the form package:id/entry, so the message names the layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The text reads "Missing required view with ID: " followed by that name; because the throw
    // happens before any binding is built, callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
