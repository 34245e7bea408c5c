/*
 * One binding class serves two differently shaped sets of views, told apart by classId. inflate
 * loads fragment_home2, checks 28 ids, and builds the object through the constructor that sets
 * classId 0, with a CoordinatorLayout as rootView. The other constructor sets classId 1 and
 * accepts different widget types under the same field names, for instance a Slider as rootView and
 * a StickerView as swipeToRefresh. To let both constructors fill the same fields, most fields are
 * declared as View or ViewGroup, and getRoot picks rootView or editCollageContainer by classId.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.Slider;
import com.project.blend_effect.ui.custom_views.AdjustableFrameLayout;
import com.project.sticker.stickerView.com.xiaopo.flying.sticker.StickerView;

public final class FragmentHome2Binding implements ViewBinding {
  // Tells which of the layouts sharing this binding class it was built for.
  public final int classId;

  /**
   * Returned by getRoot whenever classId is not 0; for classId 0 it is an ordinary child of the
   * layout.
   */
  @NonNull
  public final ConstraintLayout editCollageContainer;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  /**
   * Declared as View because it holds a CoordinatorLayout for classId 0 and a Slider for classId
   * 1.
   */
  @NonNull
  public final View rootView;

  /**
   * Declared as ViewGroup, like the other ViewGroup fields, because each constructor passes a
   * different subclass. Cast according to classId: collageBtn is a LinearLayout for 0 and a
   * ComposeView for 1.
   */
  @NonNull
  public final ViewGroup collageBtn;

  @NonNull
  public final ViewGroup multiFitBtn;

  @NonNull
  public final ViewGroup photoEditorBtn;

  @NonNull
  public final ViewGroup stitchBtn;

  @NonNull
  public final View stitchContainer;

  @NonNull
  public final ViewGroup appBarLayout;

  @NonNull
  public final ImageView dot4;

  @NonNull
  public final View photoEditorBtnIcon;

  @NonNull
  public final TextView photoEditorBtn1;

  @NonNull
  public final ImageView dot6;

  @NonNull
  public final ImageView dot7;

  @NonNull
  public final View frameMeIv;

  @NonNull
  public final ImageView dot8;

  @NonNull
  public final ImageView dot9;

  @NonNull
  public final LinearLayout aiEnhanceLayout;

  @NonNull
  public final View menuContainer;

  @NonNull
  public final View homeParentRecyclerView;

  /**
   * Holds a ViewStub for classId 0 and a TextView for classId 1, so check classId before casting
   * to either.
   */
  @NonNull
  public final View offlinePlaceHolderViewStub;

  @NonNull
  public final View proBtn;

  /**
   * Holds a SwipeRefreshLayout for classId 0 and a StickerView for classId 1.
   */
  @NonNull
  public final ViewGroup swipeToRefresh;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView homeImgNew;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final ViewGroup topPager;

  /**
   * Builds the classId 1 variant. Its parameters come in a different order from the other
   * constructor but are stored into the same fields, so each field's concrete type depends on
   * which constructor ran; appBarLayout, for example, is a ConstraintLayout here.
   */
  public FragmentHome2Binding(@NonNull ConstraintLayout editCollageContainer,
      @NonNull ImageView dot1, @NonNull ImageView dot2, @NonNull ImageView dot3,
      @NonNull Slider rootView, @NonNull ComposeView collageBtn, @NonNull FrameLayout multiFitBtn,
      @NonNull MotionLayout photoEditorBtn, @NonNull ConstraintLayout stitchBtn,
      @NonNull EditText stitchContainer, @NonNull ConstraintLayout appBarLayout,
      @NonNull ImageView dot4, @NonNull AdjustableFrameLayout photoEditorBtnIcon,
      @NonNull TextView photoEditorBtn1, @NonNull ImageView dot6, @NonNull ImageView dot7,
      @NonNull MotionLayout frameMeIv, @NonNull ImageView dot8, @NonNull ImageView dot9,
      @NonNull LinearLayout aiEnhanceLayout, @NonNull ConstraintLayout menuContainer,
      @NonNull TextView homeParentRecyclerView, @NonNull TextView offlinePlaceHolderViewStub,
      @NonNull ShimmerFrameLayout proBtn, @NonNull StickerView swipeToRefresh,
      @NonNull ImageView giftIcon, @NonNull ImageView homeImgNew, @NonNull View toolbarView,
      @NonNull ConstraintLayout topPager) {
    // classId 1 makes getRoot return editCollageContainer instead of rootView.
    this.classId = 1;
    this.editCollageContainer = editCollageContainer;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.rootView = rootView;
    this.collageBtn = collageBtn;
    this.multiFitBtn = multiFitBtn;
    this.photoEditorBtn = photoEditorBtn;
    this.stitchBtn = stitchBtn;
    this.stitchContainer = stitchContainer;
    this.appBarLayout = appBarLayout;
    this.dot4 = dot4;
    this.photoEditorBtnIcon = photoEditorBtnIcon;
    this.photoEditorBtn1 = photoEditorBtn1;
    this.dot6 = dot6;
    this.dot7 = dot7;
    this.frameMeIv = frameMeIv;
    this.dot8 = dot8;
    this.dot9 = dot9;
    this.aiEnhanceLayout = aiEnhanceLayout;
    this.menuContainer = menuContainer;
    this.homeParentRecyclerView = homeParentRecyclerView;
    this.offlinePlaceHolderViewStub = offlinePlaceHolderViewStub;
    this.proBtn = proBtn;
    this.swipeToRefresh = swipeToRefresh;
    this.giftIcon = giftIcon;
    this.homeImgNew = homeImgNew;
    this.toolbarView = toolbarView;
    this.topPager = topPager;
  }

  /**
   * Only classId 0 yields rootView; 1, and any other value, falls to the default and yields
   * editCollageContainer. For example, an object built by inflate has classId 0 and returns its
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    switch (classId) {
      case 0:
        return rootView;
      default:
        return editCollageContainer;
    }
  }

  /**
   * Builds the classId 0 variant, with widget types that match fragment_home2; inflate calls this
   * one.
   */
  public FragmentHome2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout aiEnhanceLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout collageBtn, @NonNull ImageView dot1, @NonNull ImageView dot2,
      @NonNull ImageView dot3, @NonNull ImageView dot4, @NonNull ImageView dot6,
      @NonNull ImageView dot7, @NonNull ImageView dot8, @NonNull ImageView dot9,
      @NonNull ConstraintLayout editCollageContainer, @NonNull AppCompatImageView frameMeIv,
      @NonNull ImageView giftIcon, @NonNull ImageView homeImgNew,
      @NonNull RecyclerView homeParentRecyclerView, @NonNull AppCompatImageView menuContainer,
      @NonNull LinearLayout multiFitBtn, @NonNull ViewStub offlinePlaceHolderViewStub,
      @NonNull LinearLayout photoEditorBtn, @NonNull TextView photoEditorBtn1,
      @NonNull ImageView photoEditorBtnIcon, @NonNull LottieAnimationView proBtn,
      @NonNull LinearLayout stitchBtn, @NonNull LinearLayout stitchContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull View toolbarView,
      @NonNull ViewPager2 topPager) {
    // classId 0 makes getRoot return the CoordinatorLayout passed as rootView.
    this.classId = 0;
    this.rootView = rootView;
    this.aiEnhanceLayout = aiEnhanceLayout;
    this.appBarLayout = appBarLayout;
    this.collageBtn = collageBtn;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot6 = dot6;
    this.dot7 = dot7;
    this.dot8 = dot8;
    this.dot9 = dot9;
    this.editCollageContainer = editCollageContainer;
    this.frameMeIv = frameMeIv;
    this.giftIcon = giftIcon;
    this.homeImgNew = homeImgNew;
    this.homeParentRecyclerView = homeParentRecyclerView;
    this.menuContainer = menuContainer;
    this.multiFitBtn = multiFitBtn;
    this.offlinePlaceHolderViewStub = offlinePlaceHolderViewStub;
    this.photoEditorBtn = photoEditorBtn;
    this.photoEditorBtn1 = photoEditorBtn1;
    this.photoEditorBtnIcon = photoEditorBtnIcon;
    this.proBtn = proBtn;
    this.stitchBtn = stitchBtn;
    this.stitchContainer = stitchContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarView = toolbarView;
    this.topPager = topPager;
  }

  /** Inflates fragment_home2, the home tab (classId 0). */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // Attaching comes before the id checks. attachToParent true needs a non-null parent, and if a
    // check then fails the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The 28 ids are tried in this order and the first missing one is reported. For example, with
    // dot4 and gift_icon both absent, the message names dot4.
    int[] ids = {R.id.ai_enhance_layout, R.id.app_bar_layout, R.id.collage_btn, R.id.dot1, R.id.dot2, R.id.dot3,
        R.id.dot4, R.id.dot6, R.id.dot7, R.id.dot8, R.id.dot9, R.id.edit_collage_container, R.id.frame_me_iv,
        R.id.gift_icon, R.id.home_img_new, R.id.home_parent_recycler_view, R.id.menu_container, R.id.multi_fit_btn,
        R.id.offline_place_holder_view_stub, R.id.photo_editor_btn, R.id.photo_editor_btn1,
        R.id.photo_editor_btn_icon, R.id.pro_btn, R.id.stitch_btn, R.id.stitch_container, R.id.swipe_to_refresh,
        R.id.toolbar_view, R.id.top_pager};
    // Every id is confirmed present before construction, so the findViewById calls below do not
    // return null for these ids.
    for (int id : ids) {
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
    }
    // Each view is fetched again and cast to the classId 0 constructor's types. A view of another
    // class throws ClassCastException, and the root must be a CoordinatorLayout; toolbar_view
    // passes uncast as View.
    return new FragmentHome2Binding((CoordinatorLayout) root,
        (LinearLayout) root.findViewById(R.id.ai_enhance_layout),
        (AppBarLayout) root.findViewById(R.id.app_bar_layout),
        (LinearLayout) root.findViewById(R.id.collage_btn),
        (ImageView) root.findViewById(R.id.dot1), (ImageView) root.findViewById(R.id.dot2),
        (ImageView) root.findViewById(R.id.dot3), (ImageView) root.findViewById(R.id.dot4),
        (ImageView) root.findViewById(R.id.dot6), (ImageView) root.findViewById(R.id.dot7),
        (ImageView) root.findViewById(R.id.dot8), (ImageView) root.findViewById(R.id.dot9),
        (ConstraintLayout) root.findViewById(R.id.edit_collage_container),
        (AppCompatImageView) root.findViewById(R.id.frame_me_iv),
        (ImageView) root.findViewById(R.id.gift_icon),
        (ImageView) root.findViewById(R.id.home_img_new),
        (RecyclerView) root.findViewById(R.id.home_parent_recycler_view),
        (AppCompatImageView) root.findViewById(R.id.menu_container),
        (LinearLayout) root.findViewById(R.id.multi_fit_btn),
        (ViewStub) root.findViewById(R.id.offline_place_holder_view_stub),
        (LinearLayout) root.findViewById(R.id.photo_editor_btn),
        (TextView) root.findViewById(R.id.photo_editor_btn1),
        (ImageView) root.findViewById(R.id.photo_editor_btn_icon),
        (LottieAnimationView) root.findViewById(R.id.pro_btn),
        (LinearLayout) root.findViewById(R.id.stitch_btn),
        (LinearLayout) root.findViewById(R.id.stitch_container),
        (SwipeRefreshLayout) root.findViewById(R.id.swipe_to_refresh),
        root.findViewById(R.id.toolbar_view),
        (ViewPager2) root.findViewById(R.id.top_pager));
  }
}
