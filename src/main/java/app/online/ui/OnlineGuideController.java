/*
 * Drives a stack of online pages: it creates cover views holding web views, pushes them onto an
 * OnlineCoverViewContainer, and routes link taps, page removals, cover button operations and web
 * view flag changes back through one GuideCallback. The constructor registers it as the
 * container's state listener, and each cover it creates gets it as URL interceptor and operation
 * listener, so events from every cover come back here. currentCover, set by createCover and
 * onPageRemoved, is what canGoBack inspects, and its result is reported negated through
 * onCanGoBackChanged. It also builds guide popups whose shown flags are stored in SPHelperTemp.
 */
package app.online.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnlineCoverView;
import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.iReader.online.ui.OnlineTabCoverView;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import app.guide.GuidePopup;

public class OnlineGuideController implements OnlineCoverViewContainer.OnViewStateChangeListener,
        ProgressWebView.UrlInterceptor, OnlineCoverView.CoverViewOperationListener {
    
    /**
     * Implemented by the host; every call this class makes on it is guarded by a null check, so
     * nothing is reported while no callback is set.
     */
    public interface GuideCallback {
        void onLoadUrl(String url, boolean flag);
        void onLoginRequired();
        void onPageReturn();
        void onCanGoBackChanged(boolean canGoBack);
        void onWebViewAttached(CustomWebView webView);
        /**
         * Checked right before a guide popup is shown; true suppresses showing it and storing its
         * flag, though the popup view is still built and kept.
         */
        boolean shouldSkipGuide();
    }
    
    public static final String ACTIVITY_NAME = "ActivityOnline";
    public static final String EVENT_BUTTON_PRESS = "button_press";
    public static final int DEFAULT_FLAGS = 0;
    public static final int FIRST_CHILD_INDEX = 0;
    public static final int NO_INDEX = -1;
    
    public Context context;
    public OnlineCoverViewContainer container;
    public GuideCallback callback;
    public PopupWindow homeGuidePopup;
    public GuidePopup gestureGuide;
    /**
     * Loaded from the stored "online_home" preference and set after the home guide is shown;
     * onPageRemoved reads it.
     */
    public boolean homeGuideShown;
    public boolean gestureBackGuideShown;
    public OnlineCoverView currentCover;
    /**
     * One task shared by all covers: attachCover retargets it, so a pending run acts on the most
     * recently attached cover.
     */
    public BackIconTask backIconTask = new BackIconTask();

	public OnlineGuideController(Context context, OnlineCoverViewContainer container) {
        this.context = context;
        this.container = container;
        this.initContainer();
	}
	
	/**
	 * Left scrolling is disabled and this controller is registered as listener before the stored
	 * guide flags are read.
	 */
	private void initContainer() {
		container.setCanScrollLeft(false);
        container.setOnViewStateChangeListener(this);
		this.loadGuideFlags();
	}
	
	 private void showHomeGuide() {
	        if (!GuideUtil.isNewUserOnCurrentVersion()) {
	            return;
	        }
	        // Posted to the container's queue, so getLocationOnScreen below runs later than this
	        // call; its top offset positions every guide element.
	        container.post(new Runnable() {
	            @Override
	            public void run() {
	                // The layout is built only once; later runs reuse the same popup.
	                if (homeGuidePopup == null) {
	                    TextView textView = new TextView(context);
	                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
	                    		WindowManager.LayoutParams.MATCH_PARENT,
	                    		WindowManager.LayoutParams.MATCH_PARENT);
	                    FrameLayout layout = new FrameLayout(context);
	                    layout.setBackgroundDrawable(new ColorDrawable(Color
	                            .parseColor("#8c000000")));
	                    layout.setLayoutParams(lp);

	                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
	                            Util.dipToPixel(context, 195),
	                            Util.dipToPixel(context, 64));
	                    lp2.gravity = Gravity.TOP | Gravity.RIGHT;
	                    int[] loc = new int[2];
	                    container.getLocationOnScreen(loc);
	                    lp2.rightMargin = Util.dipToPixel(context, 28);
	                    // Offsets count from the container's on-screen top; e.g. with the
	                    // container at y=100px and dipToPixel(40) giving 80, the label sits at
	                    // 180px.
	                    lp2.topMargin = loc[1] + Util.dipToPixel(context, 40);
	                    textView.setLayoutParams(lp2);
	                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	                    textView.setTextColor(Color.WHITE);
	                    textView.setBackgroundResource(R.drawable.online_back_home_guide_bg);
	                    textView.setGravity(Gravity.CENTER);
	                    layout.addView(textView);
	                    
	                    ImageView imageView = new ImageView(context);
	                    FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(
	                            Util.dipToPixel(context, 50),
	                            Util.dipToPixel(context, 50));
	                    lp3.gravity = Gravity.TOP | Gravity.RIGHT;
	                    lp3.topMargin = loc[1];
	                    // Two icon widths in from the right edge.
	                    lp3.rightMargin = 2*Util.dipToPixel(context, 50);
	                    imageView.setLayoutParams(lp3);
	                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	                    
	                    // Picks the icon and HTML label by whether the activity is hosted inside a
	                    // parent activity.
	                    if (context != null && context instanceof Activity && ((Activity)context).getParent() != null) { 
	                    	imageView.setImageResource(R.drawable.online_bookshelf);
	                    	textView.setText(Html.fromHtml("\u70b9\u51fb\u56de\u5230<font color='#e8554d'>\u4e66\u67b6</font>"));
	                    } else {
		                    imageView.setImageResource(R.drawable.online_home);
		                    textView.setText(Html.fromHtml("\u70b9\u51fb\u56de\u5230<font color='#e8554d'>\u4e66\u57ce\u9996\u9875</font>"));
	                    }
	                    layout.addView(imageView);

	                    TextView closeButton = new TextView(context);
	                    FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(
	                    		Util.dipToPixel(context, 75),
	                    		Util.dipToPixel(context, 38));
	                    lp4.gravity = Gravity.TOP | Gravity.RIGHT;
	                    lp4.rightMargin = Util.dipToPixel(context, 87);
	                    lp4.topMargin = loc[1] + Util.dipToPixel(context, 122);
	                    closeButton.setText(R.string.online_home_guide_close);
	                    closeButton.setTextColor(0xff999999);
	                    closeButton.setLayoutParams(lp4);
	                    closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	                    closeButton.setGravity(Gravity.CENTER);
	                    closeButton.setBackgroundResource(R.drawable.img_online_guide_btn_bg_selector);
	                    closeButton.setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v) {
	                            // handleBackPressed swallows back presses while this popup shows,
	                            // so this button dismisses it.
	                            homeGuidePopup.dismiss();
	                        }
	                    });
	                    layout.addView(closeButton);

	                    homeGuidePopup = new GuidePopup(layout);
	                    homeGuidePopup.setFocusable(true);
	                    homeGuidePopup.setTouchable(true);
	                    homeGuidePopup.setBackgroundDrawable(null);
	                }
	                
	                if (callback != null && callback.shouldSkipGuide()) {
	                	return;
	                }
	                
	                // The flag is stored only after showing, so a skipped guide is offered again
	                // on a later call.
	                homeGuidePopup.showAtLocation(container, Gravity.CENTER, 0, 0);
	                SPHelperTemp.getInstance().setBoolean("online_home", true);
	                homeGuideShown = true;
	            }
	        });
	    }
	 
	
   private void showGestureBackGuide() {
       if (!GuideUtil.isNewUserOnCurrentVersion()) {
           return;
       }
       // Shown after 500 ms; like the home guide, the popup is built once and reused.
       container.postDelayed(new Runnable() {
           @Override
           public void run() {
               if (gestureGuide == null) {
                   View layout = View.inflate(context, R.layout.online_gesture_back_guide, null);
                   gestureGuide = new GuidePopup(layout);
                   TextView tv = (TextView) layout.findViewById(R.id.online_gesture_back_guide_text);
                   tv.setText(Html.fromHtml("<font color='#e8554d'>\u53f3</font>\u6ed1\u8fd4\u56de\u4e0a\u4e00\u9875"));
                   // A tap anywhere on the guide layout dismisses it.
                   layout.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           gestureGuide.dismiss();
                       }
                   });
               }
               
               if (callback != null && callback.shouldSkipGuide()) {
            	   return;
               }
               
               gestureGuide.showAtLocation(container, Gravity.CENTER, 0, 0);
               SPHelperTemp.getInstance().setBoolean("online_gesture_back", true);
               gestureBackGuideShown = true;
           }
       }, 500);
   }
   
   /**
    * Both flags default to false when nothing has been stored.
    */
   public void loadGuideFlags() {
       this.homeGuideShown = SPHelperTemp.getInstance().getBoolean("online_home", false);
       this.gestureBackGuideShown = SPHelperTemp.getInstance().getBoolean("online_gesture_back", false);
   }
   
   /**
    * With a token the user center opens as a new cover; otherwise the login screen is started.
    */
   public void openUserCenter() {
           if (Account.getInstance().hasToken()) {
               createCover(URL.USER_1U1_URL, false);
           } else {
               Intent intent = new Intent(context, LoginActivity.class);
               startAppActivity(intent);
           }
   }

   private void openUrl(String url) {
	   this.dispatchLoadUrl(url, true);
   }
   
   /**
    * Returns true when the press is consumed here. Order matters: an open home guide swallows it
    * without closing, an open gesture guide is dismissed, then page navigation is tried; false
    * leaves back handling to the caller.
    */
   public boolean handleBackPressed() {
       if (homeGuidePopup != null && homeGuidePopup.isShowing()) {
           return true;
       }
       
       if (gestureGuide != null && gestureGuide.isShowing()) {
           gestureGuide.dismiss();
           return true;
       }
       
       if (this.canGoBack()) {
           
           // While the container is still scrolling the press is consumed and ignored, so no page
           // change starts mid-scroll.
           if (!container.isScrollIdle()) {
               return true;
           }
           
           int childCount = container.getChildCount();
           View view = container.getChildAt(childCount - 1);
           if (view instanceof OnlineCoverView) {
        	   OnlineCoverView cover = (OnlineCoverView)view;
        	   // A top cover that reloads takes the press; otherwise it goes to
        	   // container.settlePage().
        	   if (cover.getProgressWebView().tryReload()) {
                   return true;
               }
           
               container.settlePage();
               return true;
           }
       }
        
       // Reached when back is not possible or the top child is not an OnlineCoverView.
       return false;
   }
   
	/**
	 * The event is logged before the network check, so it counts even when getDeviceType returns
	 * -1 and only a toast is shown.
	 */
	public void onShoppingCartClick() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pos", "online#" + 0);
		BEvent.event("shopping_cart", map);
		String userName = Account.getInstance().getUserName();
		if (Device.getDeviceType() == -1) {
			APP.showToast(R.string.online_net_error_tip);
			return;
		}

		// The cart URL is the base URL with the user name appended; with no name or no token the
		// host is asked to log in.
		if (!TextUtils.isEmpty(userName) && Account.getInstance().hasToken()) {
			String url = URL.CART_INDEX_URL + userName;
			openCover(url);
		} else {
			if (callback != null) {
				callback.onLoginRequired();
			}
		}
	}
	
    public OnlineCoverView openCover(String url) {
    	return this.createCover(url, false);
    }
	
	public void openSearch() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("pos", "online#" + 0);
		BEvent.event("search", map);
		PluginFactory.startSearch(context);
	}
	
	/**
	 * After a page leaves the container, the topmost remaining child becomes currentCover, the
	 * host gets its web view and the negated canGoBack, and that cover refreshes its state. A null
	 * view or an empty container ends the call early.
	 */
	@Override
    public void onPageRemoved(View view) {
		OnlineCoverView coverView = (OnlineCoverView) view;
        if (coverView == null) {
            return;
        }
        
        int childCount = container.getChildCount();
        if (childCount == 0) {
            return;
        }
        
        if (GuideUtil.isNewUserOnCurrentVersion()
				&& (container.cachedViews.size() >= 1 || container
						.getChildCount() >= 2) && !homeGuideShown) {
        	coverView = (OnlineCoverView)container.getChildAt(childCount - 1);
        }
        
        // Must be set before canGoBack below, which reads currentCover.
        currentCover = (OnlineCoverView) container.getChildAt(childCount-1);
        if (callback != null && currentCover != null) {
        	callback.onWebViewAttached(currentCover.getProgressWebView().webView);
        }
        
        if (callback != null) {
            boolean canGoBack = canGoBack();
            callback.onCanGoBackChanged(!canGoBack);
            if (childCount > 0) {
            	coverView = (OnlineCoverView) container.getChildAt(childCount-1);
                if (coverView != null) {
                    coverView.refreshPageState();
                }
            }
        }
    }
	
	@Override
    public boolean shouldInterceptUrl(ProgressWebView progressWebView, String url) {
		CustomWebView webView = progressWebView.getWebView();
		 if (progressWebView == null || webView == null) {
            return false;
        }
		 
        WebView.HitTestResult hit = webView.getHitTestResult();
        if (null == hit) {
            return false;
        }
        
        int type = hit.getType();

        if (type != WebView.HitTestResult.UNKNOWN_TYPE
                && type != WebView.HitTestResult.IMAGE_TYPE
                && type != WebView.HitTestResult.SRC_ANCHOR_TYPE
                && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }

        // An empty url falls back to the link from the web view's hit test.
        String hitLink = TextUtils.isEmpty(url) ? webView.getHitTestResult()
                .getExtra() : url;
                
        if (TextUtils.isEmpty(hitLink)) {
            return false;
        }

        // A web view already marked for force back loads the link itself instead of routing it.
        if (webView.isForceBack()) {
            webView.loadUrl(hitLink);
            return false;
        }

        boolean hasBackBookshelf = hitLink.contains("tab=gobackbookshelf");

        // Tapping a link to the page already shown reloads it in place.
        if (hitLink.equals(webView.getUrl())) {
            webView.loadUrl(url);
            return true;
        }

        // The bookshelf marker also clears the web view's history before the host loads the link.
        if (hitLink.contains("launch=inpage") || hasBackBookshelf) {
            if (hasBackBookshelf) {
                webView.clearHistory();
            }
            
            webView.markForceBack();
            openUrl(hitLink);
        } else if (hitLink.contains("launch=newtabpage")) {
            openCover(hitLink);
            return true;
        } else if (hitLink.contains("launch=newpage")) {
            openCover(hitLink);
            return true;
        } else if (webView.isDefaultLoadType()) {
            webView.markForceBack();
            openUrl(hitLink);
        } else if (webView.isSpecialLoadType()) {
            openCover(hitLink);
            return true;
        } else {
            webView.markForceBack();
            
            openUrl(hitLink);
        }
        return false;
    }
	
	public void loadUrl(String url) {
		this.dispatchLoadUrl(url, true);
	}
	
	/**
	 * addToHistoryStack is forwarded unchanged; both shown callers pass true.
	 */
	private void dispatchLoadUrl(String url, boolean addToHistoryStack) {
        if (callback != null) {
            callback.onLoadUrl(url, addToHistoryStack);
        }
	}
	
	/**
	 * Builds a cover, loads url into it and pushes it onto the container; flag is passed to the
	 * cover and to addPage. With flag set or no "cLevel=2" in url, "launch=newtabpage" yields an
	 * OnlineTabCoverView and anything else a plain cover; otherwise the back bar title comes from
	 * the id parameter.
	 */
	public OnlineCoverView createCover(String url, boolean flag) {
		OnlineCoverView coverView;
        if (flag || !url.contains("cLevel=2")) {
            if (url.contains("launch=newtabpage")) {
                coverView = new OnlineTabCoverView(context, url);
            } else {
                coverView = new OnlineCoverView(context, flag);
            }
        } else {
            String backBarTitle = "";
            try {
                // E.g. "...?cLevel=2&id=abc&p=1" gives title "abc"; with no "&" after the id,
                // substring throws, the stack trace is printed and the title stays empty.
                int indexBegin = url.indexOf("&id=");
                if (indexBegin >= 0) {
                    indexBegin += 4;
                    backBarTitle = url.substring(indexBegin, url.indexOf("&", indexBegin));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            coverView = new OnlineCoverView(context, backBarTitle);
        }
        
        // Registering this controller makes the cover's link taps and button operations come back
        // here.
        coverView.setLoadUrlProcesser(this);
        coverView.setCoverViewOperationListener(this);
        
        // Posts the shared back-icon task before loading starts.
        attachCover(coverView);
        
        coverView.getProgressWebView().getWebView().markForceBack();
        coverView.setWebViewCacheMode(WebSettings.LOAD_DEFAULT);
        coverView.setShouldShowProgressBar(true);
        coverView.loadPage(url);
        
        // currentCover is set after addPage so the canGoBack call below sees the new cover.
        container.addPage(coverView, flag);
        currentCover = coverView;
        
        if (callback != null) {
        	callback.onWebViewAttached(coverView.getProgressWebView().webView);
        }
        
        if (callback != null) {
        	boolean canGoBack = canGoBack();
            // The host gets the negation of canGoBack. When back is possible the cover refreshes
            // its page state; otherwise right scrolling is enabled on the container.
            callback.onCanGoBackChanged(!canGoBack);
            if (canGoBack) {
            	coverView.refreshPageState();
            } else {
                container.setCanScrollRight(true);
            }
        }
        
        return coverView;
	}
	
    @Override
    public void onEnableChanged(boolean canGoBack) {
        if (callback != null) {
            if (!canGoBack) {
                canGoBack = !canGoBack();
            }
            callback.onCanGoBackChanged(canGoBack);
        }
    }
	
	public void setCallback(GuideCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * True only when the current web view does not report isBackButtonAltUrl (or there is none)
	 * and either the container holds cached views or APP.isChildCoverBackEnabled is set with more
	 * than one child. E.g. no cached views, flag on and two children gives true; one child gives
	 * false.
	 */
	public boolean canGoBack() {
		boolean canGoBack = false;
		
		if (currentCover == null 
                || currentCover.getProgressWebView() == null
                || currentCover.getProgressWebView().webView == null 
                || !currentCover.getProgressWebView().webView
                    .isBackButtonAltUrl()) {
			if (container != null && container.cachedViews != null && container.cachedViews.size() > 0) {
				canGoBack = true;
			} else if (APP.isChildCoverBackEnabled) {
				if (container != null && container.getChildCount() > 1) {
					canGoBack = true;
				}
			}
		}

		return canGoBack;
	}

	/**
	 * A null intent is ignored.
	 */
	public static void startAppActivity(Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
		if (intent == null)
			return;
		APP.startActivity(intent);
	}
	
	/**
	 * Reuses the one backIconTask, so attaching a new cover redirects any still pending run to it.
	 */
	private void attachCover(OnlineCoverView coverView) {
        if (coverView != null) {
        	backIconTask.setCover(coverView);
            coverView.post(backIconTask);
        }
    }
	
	/**
	 * Acts only when webView belongs to the topmost cover: that cover's pending back-icon task is
	 * cancelled and the flag update is posted instead. Bits 0x01, 0x10, 0x08, 0x40, 0x02 and 0x80
	 * are tested one by one, each sending visibility to the cover when canGoBack holds and
	 * otherwise to the hosting ActivityOnline's write icon.
	 */
	public void onWebViewFlagsChanged(AbsDownloadWebView webView, final int flags,
            final int visibility) {
        if (container == null || container.getChildCount() <= 0) {
            return;
        }

        View view = container.getChildAt(container.getChildCount() - 1);
        if (view instanceof OnlineCoverView) {
        	final OnlineCoverView cover = (OnlineCoverView) view;
            if (cover == null || cover.getProgressWebView().getWebView() != webView) {
                return;
            }
            
            cover.removeCallbacks(backIconTask);
            
            cover.post(new Runnable() {

                @Override
                public void run() {
                    // Retries every 20 ms only while the container scrolls and holds fewer than
                    // two children (FIRST_CHILD_INDEX + 2); with two or more children it proceeds
                    // even mid-scroll.
                    if (!container.isScrollIdle() && container.getChildCount() < (FIRST_CHILD_INDEX + 2)) {
                        cover.postDelayed(this, 20);
                        return;
                    }
                    
                    // every recognised bit applies the visibility to the edit icon
                    if ((flags & 0x01) != 0) {
                        if (canGoBack()) {
                            cover.setEditIconVisiable(visibility);
                        } else if (context != null && context instanceof ActivityOnline) {
                            ((ActivityOnline)context).updateWriteIcon(visibility);
                        }
                    }
                    
                    if ((flags & 0x10) != 0) {
                        if (canGoBack()) {
                            cover.setEditIconVisiable(visibility);
                        } else if (context != null && context instanceof ActivityOnline) {
                            ((ActivityOnline)context).updateWriteIcon(visibility);
                        }
                    }

                    if ((flags & 0x08) != 0) {
                        if (canGoBack()) {
                            cover.setEditIconVisiable(visibility);
                        } else if (context != null && context instanceof ActivityOnline) {
                            ((ActivityOnline)context).updateWriteIcon(visibility);
                        }
                    }
                    
                    if ((flags & 0x40) != 0) {
                        if (canGoBack()) {
                            cover.setEditIconVisiable(visibility);
                        } else if (context != null && context instanceof ActivityOnline) {
                            ((ActivityOnline)context).updateWriteIcon(visibility);
                        }
                    }
                    
                    if ((flags & 0x02) != 0) {
                        if (canGoBack()) {
                            cover.setEditIconVisiable(visibility);
                        } else if (context != null && context instanceof ActivityOnline) {
                            ((ActivityOnline)context).updateWriteIcon(visibility);
                        }
                    }
                    
                    if ((flags & 0x80) != 0) {
                        if (canGoBack()) {
                            cover.setEditIconVisiable(visibility);
                        } else if (context != null && context instanceof ActivityOnline) {
                            ((ActivityOnline)context).updateWriteIcon(visibility);
                        }
                    }
                }
            });
        }
    }
	
	/**
	 * Shows its cover's back icon and title, retrying every 20 ms until the container's scroll is
	 * idle; a null cover makes it a no-op.
	 */
	public class BackIconTask implements Runnable {
        public OnlineCoverView cover;

        public void setCover(OnlineCoverView coverView) {
            cover = coverView;
        }
        
        @Override
        public void run() {
            if (cover == null) {
                return;
            }
            
            if (!container.isScrollIdle()) {
                cover.postDelayed(this, 20);
                return;
            }

            cover.setBackIconVisiable(View.VISIBLE);
            cover.setTitleTextVisiable(View.VISIBLE);
        }
    }

	@Override
    public void onOperation(OnlineCoverView cover, int op, Object obj) {
        switch (op) {
            case 1:
                if (callback != null) {
                    callback.onPageReturn();
                }
                break;
            case 2:
                if (container != null) {
                    container.finishIfIdle();
                }
                break;
            case 8:
                openSearch();
                BEvent.gaEvent(ACTIVITY_NAME, EVENT_BUTTON_PRESS, "online_search", null);
                break;
            case 128:
                // Runs on currentCover, not necessarily the cover that raised the operation.
                currentCover.loadPage("javascript:spaceUrl()");
                break;
            case 4:
                openUserCenter();
                BEvent.gaEvent(ACTIVITY_NAME, EVENT_BUTTON_PRESS, "user_center", null);
                break;
            default:
                break;
        }
    }
}
