package app.core;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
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
		IconStateListener, TextViewValueExtractor, RefreshListener, ViewActionHandler, TaskRunner, InsetsListener {
  public final int type;
  public final Object target;

  public SwitchingRunnable(int type, Object target) {
    this.type = type;
    this.target = target;
  }

	@Override
	public void refreshAccessibility() {
		TextInputStartIcon textInputStartIcon = (TextInputStartIcon) target;
    View.OnLongClickListener onLongClickListener = textInputStartIcon.startIconLongClickListener;
    CheckableImageButton checkableImageButton = textInputStartIcon.startIconView;
    TextFieldAccess.updateIconTooltip(checkableImageButton, onLongClickListener, checkableImageButton.getContentDescription());
	}

	@Override
	public void refreshData() {
    switch (type) {
      case 2:
          int i = CouponsActivity.DEFAULT_FLAG;
          CouponsActivity couponsActivity = (CouponsActivity) target;
          couponsActivity.refreshLayout.setRefreshing(true);
          RetrofitClient.service().getMyCoupons().enqueue(new ContentHolder(28, couponsActivity));
          return;
      case 5:
          int i2 = EarningsActivity.DEFAULT_FLAG;
          EarningsActivity earningsActivity = (EarningsActivity) target;
          earningsActivity.swipeRefresh.setRefreshing(true);
          RetrofitClient.service().driverEarnings().enqueue(new EarningsCallback(earningsActivity));
          return;
      case 9:
          int i3 = NotificationsActivity.DEFAULT_STATE6;
          NotificationsActivity notificationsActivity = (NotificationsActivity) target;
          RetrofitClient.service().notifications().enqueue(new NotificationsCallback(
						notificationsActivity));
          return;
      case 11:
          int i4 = SupportTicketsActivity.initialFilter;
          SupportTicketsActivity supportTicketsActivity = (SupportTicketsActivity) target;
          RetrofitClient.service().listTickets().enqueue(new ViewHandler(25, supportTicketsActivity));
          return;
      default:
          int i5 = TripHistoryActivity.DEFAULT_FLAG;
          TripHistoryActivity tripHistoryActivity = (TripHistoryActivity) target;
          tripHistoryActivity.refreshLayout.setRefreshing(true);
          RetrofitClient.service().passengerTripHistory(50).enqueue(new ViewHandler(29, tripHistoryActivity));
    }
	}

  	public boolean createInputConnection(InputContentInfoCompat inputConnection, int i, Bundle bundle) {
		if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
			try {
				inputConnection.requestPermission();
			} catch (Exception unused) {
				return false;
			}
			Parcelable parcelable = (Parcelable) inputConnection.unwrap();
			if (bundle == null) {
				bundle = new Bundle();
			} else {
				bundle = new Bundle(bundle);
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
		}
		InputContentInfoCompat contentInfo = inputConnection;
		ClipData clipData = new ClipData(inputConnection.getDescription(), new ClipData.Item(inputConnection.getContentUri()));
		ContentBuilder builder;
		if (Build.VERSION.SDK_INT >= 31) {
			ContentBuilder platformBuilder = new ContentHolder(clipData, 2);
			platformBuilder.setLinkUri(contentInfo.getLinkUri());
			platformBuilder.setExtras(bundle);
			builder = platformBuilder;
		} else {
			LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
			legacyBuilder.clip = clipData;
			legacyBuilder.source = 2;
			legacyBuilder.setLinkUri(contentInfo.getLinkUri());
			legacyBuilder.setExtras(bundle);
			builder = legacyBuilder;
		}
		return ViewCompat.performReceiveContent((AppCompatEditText) target, builder.build()) == null;
	}

	@Override
	public boolean onTouch(View view) {
		return Reflect.call((BottomSheetDragHandleView) target, "expandOrCollapseBottomSheetIfPossible");
	}

	@Override
	public void run() {
		Object obj = target;
    switch (type) {
        case 4:
            int i = DriverHomeActivity.initialMode;
            BaseActivity baseActivity = (DriverHomeActivity) obj;
            baseActivity.startActivity(new Intent(baseActivity, BalanceActivity.class));
            return;
        default:
            int i2 = ModeSelectActivity.DEFAULT_STATE5;
            BaseActivity baseActivity2 = (ModeSelectActivity) obj;
            RetrofitClient.service().logout().enqueue(new SimpleCallback(27));
            String lang = AppUtils.getLanguage();
            String phone = AppUtils.getSavedPhone();
            String pass = AppUtils.getPrefs().getString("saved_password", null);
            AppUtils.getPrefs().edit().clear().putString("lang", lang).putString("saved_phone", phone).putString("saved_password", pass).apply();
            Intent intent = new Intent(baseActivity2, LoginActivity.class);
            intent.setFlags(268468224);
            baseActivity2.startActivity(intent);
            baseActivity2.finish();
    }
	}

	@Override
	public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsetsCompat) {
		BackgroundOverlay backgroundOverlay = (BackgroundOverlay) target;
		WindowInsetsCompat insetsImpl = windowInsetsCompat.impl;
		Insets visibleInsets = Insets.max(insetsImpl.getInsets(519), insetsImpl.getInsets(64));
    Insets allInsets = Insets.max(insetsImpl.getInsetsIgnoringVisibility(519), insetsImpl.getInsetsIgnoringVisibility(64));
    if (!visibleInsets.equals(backgroundOverlay.currentState) || !allInsets.equals(backgroundOverlay.targetState)) {
        backgroundOverlay.currentState = visibleInsets;
        backgroundOverlay.targetState = allInsets;
        ArrayList arrayList = backgroundOverlay.pendingActions;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ArrayList arrayList2 = ((ActionGroup) arrayList.get(size)).items;
            int size2 = arrayList2.size() - 1;
            if (size2 >= 0) {
                StringFormatter.handle(arrayList2.get(size2));
                throw null;
            }
        }
    }
    return windowInsetsCompat;
	}
}
