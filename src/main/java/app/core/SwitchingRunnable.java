/*
 * One listener class for several callback interfaces. type selects the action for refresh and run,
 * and target is cast to whatever object that callback expects. Refreshes start the matching list
 * request and pass its reply to a callback bound to the same screen; run either opens the balance
 * screen or logs out. The other callbacks update a text field icon's tooltip, pass
 * keyboard-committed content to an edit text, toggle a bottom sheet and track window insets. A
 * wrong pairing of type and target fails with a ClassCastException.
 */
package app.core;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.NotificationsActivity;
import com.ixtetro.app.ui.SupportTicketsActivity;
import com.ixtetro.app.ui.driver.BalanceActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ixtetro.app.ui.passenger.CouponsActivity;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextFieldAccess;

import java.util.ArrayList;

/**
 * Shared listener whose behaviour is chosen by {@code type}; the kind of {@code target} depends
 * on the callback that is invoked.
 */
public final class SwitchingRunnable implements
		IconStateListener, InputConnectionCompat.OnCommitContentListener, RefreshListener, ViewActionHandler, TaskRunner, InsetsListener {
  public final int type;
  public final Object target;

  public SwitchingRunnable(int type, Object target) {
    this.type = type;
    this.target = target;
  }

	@Override
	public void refreshAccessibility() {
		// Reads the start icon's button and its current long-click listener, so the tooltip update
		// works from their current values.
		TextInputStartIcon textInputStartIcon = (TextInputStartIcon) target;
    View.OnLongClickListener onLongClickListener = textInputStartIcon.startIconLongClickListener;
    CheckableImageButton checkableImageButton = textInputStartIcon.startIconView;
    TextFieldAccess.updateIconTooltip(checkableImageButton, onLongClickListener, checkableImageButton.getContentDescription());
	}

	@Override
	public void refreshData() {
    // Types 2, 5, 9 and 11 pick coupons, earnings, notifications and support tickets. Any other
    // type loads the passenger trip history, so an unexpected type casts target to
    // TripHistoryActivity.
    switch (type) {
      case 2:
          CouponsActivity couponsActivity = (CouponsActivity) target;
          couponsActivity.refreshLayout.setRefreshing(true);
          RetrofitClient.service().getMyCoupons().enqueue(new ContentHolder(28, couponsActivity));
          return;
      case 5:
          EarningsActivity earningsActivity = (EarningsActivity) target;
          earningsActivity.swipeRefresh.setRefreshing(true);
          RetrofitClient.service().driverEarnings().enqueue(new EarningsCallback(earningsActivity));
          return;
      case 9:
          NotificationsActivity notificationsActivity = (NotificationsActivity) target;
          RetrofitClient.service().notifications().enqueue(new NotificationsCallback(
						notificationsActivity));
          return;
      case 11:
          SupportTicketsActivity supportTicketsActivity = (SupportTicketsActivity) target;
          RetrofitClient.service().listTickets().enqueue(new LoadCallback(25, supportTicketsActivity));
          return;
      default:
          TripHistoryActivity tripHistoryActivity = (TripHistoryActivity) target;
          tripHistoryActivity.refreshLayout.setRefreshing(true);
          RetrofitClient.service().passengerTripHistory(50).enqueue(new LoadCallback(29, tripHistoryActivity));
    }
	}

	@Override
  	public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
		// On API 25 and later, a read-permission grant must be requested before the URI is read.
		// The platform content info is then stored in a copy of the extras, so the caller's bundle
		// is left unchanged.
		if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
			try {
				contentInfo.requestPermission();
			} catch (Exception unused) {
				return false;
			}
			Parcelable parcelable = (Parcelable) contentInfo.unwrap();
			if (bundle == null) {
				bundle = new Bundle();
			} else {
				bundle = new Bundle(bundle);
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
		}
		// Wraps the committed URI and its description in a single-item clip, marked as coming from
		// the input method.
		ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
		ContentBuilder builder;
		// API 31 and later use the platform-backed builder; older versions fill the legacy
		// builder's fields directly. Both carry the same link URI and extras.
		if (Build.VERSION.SDK_INT >= 31) {
			ContentBuilder platformBuilder = new ContentHolder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
			platformBuilder.setLinkUri(contentInfo.getLinkUri());
			platformBuilder.setExtras(bundle);
			builder = platformBuilder;
		} else {
			LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
			legacyBuilder.clip = clipData;
			legacyBuilder.source = ContentInfoCompat.SOURCE_INPUT_METHOD;
			legacyBuilder.setLinkUri(contentInfo.getLinkUri());
			legacyBuilder.setExtras(bundle);
			builder = legacyBuilder;
		}
		// performReceiveContent returns the part that was not consumed, so null means the edit
		// text took all of it and the commit counts as handled.
		return ViewCompat.performReceiveContent((AppCompatEditText) target, builder.build()) == null;
	}

	@Override
	public boolean onTouch(View view) {
		// Calls the bottom sheet's expand-or-collapse method by reflection and reports its result
		// as whether the touch was handled.
		return Reflect.call((BottomSheetDragHandleView) target, "expandOrCollapseBottomSheetIfPossible");
	}

	@Override
	public void run() {
		Object obj = target;
    switch (type) {
        // Type 4 opens the balance screen from the driver home; every other type logs out from the
        // mode selection screen.
        case 4:
            BaseActivity baseActivity = (DriverHomeActivity) obj;
            baseActivity.startActivity(new Intent(baseActivity, BalanceActivity.class));
            return;
        default:
            BaseActivity modeSelect = (ModeSelectActivity) obj;
            // The logout request is sent without waiting, and local sign-out goes ahead whatever
            // the server answers.
            RetrofitClient.service().logout().enqueue(new SimpleCallback(27));
            String lang = AppUtils.getLanguage();
            String phone = AppUtils.getSavedPhone();
            String pass = AppUtils.getPrefs().getString("saved_password", null);
            // Clears all preferences, but first reads the language, saved phone and saved password
            // and writes them back, so only those survive logout.
            AppUtils.getPrefs().edit().clear().putString("lang", lang).putString("saved_phone", phone).putString("saved_password", pass).apply();
            Intent intent = new Intent(modeSelect, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK leaves login as the only activity in the task, so Back
            // cannot return to signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            modeSelect.startActivity(intent);
            modeSelect.finish();
    }
	}

	@Override
	public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsetsCompat) {
		BackgroundOverlay backgroundOverlay = (BackgroundOverlay) target;
		WindowInsetsCompat insetsImpl = windowInsetsCompat.impl;
		// Visible insets are the larger of system bars and tappable elements on each side; the
		// second value does the same while ignoring visibility. Work is done only when either one
		// differs from what the overlay last stored.
		Insets visibleInsets = Insets.max(insetsImpl.getInsets(WindowInsetsCompat.Type.systemBars()), insetsImpl.getInsets(WindowInsetsCompat.Type.tappableElement()));
    Insets allInsets = Insets.max(insetsImpl.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()), insetsImpl.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.tappableElement()));
    if (!visibleInsets.equals(backgroundOverlay.currentState) || !allInsets.equals(backgroundOverlay.targetState)) {
        backgroundOverlay.currentState = visibleInsets;
        backgroundOverlay.targetState = allInsets;
        ArrayList pendingActions = backgroundOverlay.pendingActions;
        for (int i = pendingActions.size() - 1; i >= 0; i--) {
            ArrayList items = ((ActionGroup) pendingActions.get(i)).items;
            int last = items.size() - 1;
            if (last >= 0) {
                StringFormatter.handle(items.get(last));
                throw null;
            }
        }
    }
    return windowInsetsCompat;
	}
}
