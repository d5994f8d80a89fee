/*
 * Bundles many small adapters into one class: the int type chooses the role an instance plays, and
 * value holds the object that role acts on. That object can be a ContentInfo or its Builder, a
 * screen waiting for an API reply, a layout taking window insets, a menu presenter or popup, or a
 * ModelProvider. Each interface method casts value to the class its role expects, so an instance
 * must only receive calls meant for the type it was built with; any other call fails with a
 * ClassCastException. The sign-in path goes from getSignInButton through the shared type3Holder
 * and getCreator to asSignInCreator, and caches the creator proxy in that holder's value.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.MenuProvider;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.internal.DefaultViewModelProviderFactory;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.DriverStatus;
import com.ixtetro.app.ui.ContactActivity;
import com.ixtetro.app.ui.ContentActivity;
import com.ixtetro.app.ui.driver.AgentsActivity;
import com.ixtetro.app.ui.driver.BalanceActivity;
import com.ixtetro.app.ui.driver.CarpoolingBookingsActivity;
import com.ixtetro.app.ui.passenger.CouponsActivity;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.zaaa;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator.RemoteCreatorException;
import com.google.android.gms.internal.base.zac;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Methods that return false or null, or have empty bodies (performAction, createNode,
 * findFocusedNode, onCountChanged, onPageSelected, onScrolled), are the shared answers for
 * whichever role uses that interface.
 */
public class ContentHolder implements MenuPresenterCallback, MenuBuilderCallback, ResponseCallback, InsetsApplyListener,
        ContentSource, ItemHoverListener, PageChangeListener, ContentInfoBuilder, ContentCompat, LoadTaskFactory {

    /**
     * Used only by getSignInButton; its value starts null and holds the creator proxy once
     * getCreator succeeds, so later button requests skip loading the remote class again.
     */
    public static final ContentHolder type3Holder;
    public static final RootTelemetryConfiguration defaultTelemetry;
    public static final ContentHolder type1Holder;
    public static final ObjectPool pool;

    /**
     * Lazily filled by getInstance; stays null until the first call.
     */
    public static ContentHolder instance;

    // Selects which of the wrapped behaviours this instance provides.
    public int type;
    /**
     * Owned per instance; its runtime class must match the type, because every role-specific
     * method casts it without a check.
     */
    public Object value;

    public ContentHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The flag is ignored and value is left null, which getCreator relies on to know the creator
     * has not been loaded yet.
     */
    public ContentHolder(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Wraps the framework CollectionInfo as type 4, with the hierarchical argument fixed to false.
     */
    public static ContentHolder collectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new ContentHolder(4, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * Same pattern as collectionInfo, producing a type 5 holder around a framework
     * CollectionItemInfo.
     */
    public static ContentHolder collectionItemInfo(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new ContentHolder(5, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    static {
        // Static fields are built in this initializer, so type3Holder already exists before any
        // getSignInButton call can read it.
        defaultTelemetry = new RootTelemetryConfiguration(0, false, false, 0, 0);
        type1Holder = new ContentHolder(1, false);
        pool = new ObjectPool(10);
        type3Holder = new ContentHolder(3, false);
    }

    private void ignoreError(Throwable th) {
    }

    /**
     * Any failure, including failing to obtain the creator, comes out as a RemoteCreatorException that
     * names the requested size and color.
     */
    public static View getSignInButton(Context context, int size, int color) throws RemoteCreatorException {
        ContentHolder contentHolder = type3Holder;
        try {
            // The config object is built through Reflect.make from the requested size and color,
            // rather than by calling a constructor directly.
            zaaa signInConfig = Reflect.make(zaaa.class, 1, size, color, null);
            IObjectWrapper ms = ObjectWrapper.wrap(context);
            // The first call loads and caches the creator; later calls return the cached proxy
            // from type3Holder.value.
            RemoteInterfaceBase creator = (BinderServiceProxy) contentHolder.getCreator(context);
            Parcel data = creator.obtainParcel();
            // The context wrapper is written before the config, and the remote side reads the
            // parcel in that same order; swapping these two writes would misalign the data.
            zac.zac(data, ms);
            zac.zab(data, signInConfig);
            Parcel reply = creator.transactForResult(2, data);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            // The reply is recycled only after the binder has been read from it; the result view
            // is unwrapped from that binder afterwards.
            reply.recycle();
            return (View) ObjectWrapper.unwrap(wrapper);
        } catch (Exception e) {
            // The capacity is the two digit strings plus 42, the length of the fixed text; size 0
            // and color 2 give 1 + 42 + 1 = 44 characters.
            StringBuilder sb = new StringBuilder(String.valueOf(size).length() + 42 + String.valueOf(color).length());
            sb.append("Could not get button with size ");
            sb.append(size);
            sb.append(" and color ");
            sb.append(color);
            throw new RemoteCreatorException(sb.toString(), e);
        }
    }

    /**
     * The method-level lock and the inner block both use the class monitor, so every thread sees
     * the same type 0 holder.
     */
    public static synchronized ContentHolder getInstance() {
        ContentHolder contentHolder;
        synchronized (ContentHolder.class) {
            if (instance == null) {
                instance = new ContentHolder(0, false);
            }
            contentHolder = instance;
        }
        return contentHolder;
    }

    /**
     * Creates the proxy only when value is still null, by loading the creator class from the Play
     * services package context and wrapping the new object's binder with asSignInCreator.
     */
    public Object getCreator(Context context) throws RemoteCreatorException {
        if (((BinderServiceProxy) this.value) == null) {
            Preconditions.checkNotNull(context);
            int version = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            Context remoteContext = null;
            try {
                // A missing package is swallowed here so that it falls through to the null check
                // below and comes out as a single "Could not get remote context." error.
                remoteContext = context.createPackageContext("com.google.android.gms", 3);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (remoteContext == null) {
                throw new RemoteCreatorException("Could not get remote context.");
            }
            try {
                // If the loaded object is not an IBinder, the cast throws a ClassCastException;
                // the three catches below do not handle it, but getSignInButton's catch-all turns
                // it into a RemoteCreatorException.
                this.value = asSignInCreator((IBinder) remoteContext.getClassLoader().loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl").newInstance());
            } catch (ClassNotFoundException e) {
                throw new RemoteCreatorException("Could not load creator class.", e);
            } catch (InstantiationException e) {
                throw new RemoteCreatorException("Could not instantiate creator.", e);
            } catch (IllegalAccessException e) {
                throw new RemoteCreatorException("Could not access creator.", e);
            }
        }
        return (BinderServiceProxy) this.value;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public ClipData getClip() {
        // Type 26 only; value is the ContentInfo that the ContentInfo constructor stored.
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean z) {
        // Closing a submenu first closes its whole root menu; only then is the presenter's own
        // callback told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((OverflowMenuPresenter) this.value).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, z);
        }
    }

    @Override
    public ContentInfoCompat build() {
        // Type 25 only; builds the framework ContentInfo and wraps it for compat callers.
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.value).build());
    }

    // Callback
    @Override
    public void onResponse(Call call, Response response) {
        // Each case handles one screen's API reply. A reply counts as usable only if the HTTP call
        // succeeded and the body and its data are non-null; every case except 15 also requires
        // env.ok.
        int visibility;
        ApiEnvelope env;
        switch (this.type) {
            case 9:
                AgentsActivity activity = (AgentsActivity) this.value;
                activity.progressBar.setVisibility(View.GONE);
                // The governorates value is serialized back to JSON with Gson so that renderAgents
                // can receive a JSONArray. If it is not an array, the JSONArray constructor
                // throws, and the catch below shows the empty view.
                if (response.raw.isSuccessful() && (env = (ApiEnvelope) response.body) != null && env.ok && env.data != null) {
                    try {
                        Map<String, Object> data = (Map<String, Object>) env.data;
                        Object governorates = data.get("governorates");
                        if (governorates != null) {
                            String json = new Gson().toJson(governorates);
                            AgentsActivity.renderAgents(activity, new JSONArray(json));
                            activity.agentsContainer.setVisibility(View.VISIBLE);
                        } else {
                            activity.emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            case 15:
                // Accepts any successful body that has data, without checking env.ok, and on a bad
                // reply leaves the screen as it was.
                if (response.raw.isSuccessful() && (env = (ApiEnvelope) response.body) != null && env.data != null) {
                    DriverStatus status = (DriverStatus) env.data;
                    BalanceActivity act = (BalanceActivity) this.value;
                    act.balanceAmount.setText(act.getString(R.string.jod_format, status.balance));
                    // The commission rate is formatted with jod_format first, and that string is
                    // then inserted into commission_note.
                    act.commissionRateNote.setText(act.getString(R.string.commission_note, act.getString(R.string.jod_format, status.commissionRatePerDinar)));
                    View warning = act.lowBalanceWarning;
                    // The warning shows when the balance is zero or negative: a balance of 0 shows
                    // it, and 0.5 hides it.
                    if (status.balance <= 0) visibility = View.VISIBLE;
                    else visibility = View.GONE;
                    warning.setVisibility(visibility);
                }
                return;
            // Any type not listed lands here, which is the coupon screen. Java matches switch
            // labels by value, so 18, 23 and 24 still reach their own cases even though they come
            // after default.
            default:
                CouponsActivity couponsActivity = (CouponsActivity) this.value;
                couponsActivity.refreshLayout.setRefreshing(false);
                ArrayList<Map<String, Object>> coupons = new ArrayList<>();
                // Only Map entries of a coupons list are kept; other entries are dropped, and a
                // bad reply leaves the list empty.
                if (response.raw.isSuccessful() && (env = (ApiEnvelope) response.body) != null && env.ok && env.data != null) {
                    Map<String, Object> d = (Map<String, Object>) env.data;
                    Object c = d.get("coupons");
                    if (c instanceof List) {
                        for (Object o : (List<?>) c) {
                            if (o instanceof Map) {
                                coupons.add((Map<String, Object>) o);
                            }
                        }
                    }
                }
                // The adapter list is cleared even when no coupons arrived, so a failed refresh
                // empties the screen and shows emptyBox instead of keeping stale items.
                MultiTypeListAdapter adapter = couponsActivity.adapter;
                ((ArrayList<Map<String, Object>>) adapter.items).clear();
                ((ArrayList<Map<String, Object>>) adapter.items).addAll(coupons);
                adapter.notifyDataSetChanged();
                boolean empty = coupons.isEmpty();
                couponsActivity.emptyBox.setVisibility(empty ? View.VISIBLE : View.GONE);
                couponsActivity.couponsList.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
            case 18:
                CarpoolingBookingsActivity bookingsActivity = (CarpoolingBookingsActivity) this.value;
                bookingsActivity.progressView.setVisibility(View.GONE);
                if (response.raw.isSuccessful() && (env = (ApiEnvelope) response.body) != null && env.ok && env.data != null) {
                    Map<String, Object> ride = (Map<String, Object>) env.data;
                    // The ride id, seat counts and bookings all come from the same data map, and
                    // toInt converts the raw JSON numbers.
                    bookingsActivity.rideId = CarpoolingBookingsActivity.toInt(bookingsActivity, ride.get("id"));
                    int total = CarpoolingBookingsActivity.toInt(bookingsActivity, ride.get("seats_total"));
                    int available = CarpoolingBookingsActivity.toInt(bookingsActivity, ride.get("seats_available"));
                    // Booked seats are derived from the two counts: 4 total with 1 available shows
                    // "3/4" followed by the label.
                    int booked = total - available;
                    bookingsActivity.seatsInfo.setText(booked + "/" + total + " محجوز");
                    String desc = (String) ride.get("description");
                    // An empty or missing description falls back to the fixed label after the same
                    // emoji.
                    bookingsActivity.rideDescription.setText((desc != null && !desc.isEmpty()) ? ("🚌 " + desc) : "🚌 رحلة توصيلية");
                    List<Map<String, Object>> bookings = (List<Map<String, Object>>) ride.get("bookings");
                    if (bookings != null && !bookings.isEmpty()) {
                        bookingsActivity.bookingsList.setVisibility(View.VISIBLE);
                        bookingsActivity.emptyView.setVisibility(View.GONE);
                        BookingsAdapter bookingsAdapter = bookingsActivity.adapter;
                        // The adapter keeps its own list, so the bookings are copied into it
                        // rather than replacing it, and then the adapter is notified.
                        ArrayList<Map<String, Object>> shownBookings = (ArrayList<Map<String, Object>>) bookingsAdapter.bookings;
                        shownBookings.clear();
                        for (Map<String, Object> item : bookings) shownBookings.add(item);
                        bookingsAdapter.notifyDataSetChanged();
                    } else {
                        bookingsActivity.bookingsList.setVisibility(View.GONE);
                        bookingsActivity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    bookingsActivity.bookingsList.setVisibility(View.GONE);
                    bookingsActivity.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            case 23:
                ContactActivity contactActivity = (ContactActivity) this.value;
                contactActivity.loadingBar.setVisibility(View.GONE);
                if (response.raw.isSuccessful() && (env = (ApiEnvelope) response.body) != null && env.ok && env.data != null) {
                    Map<String, Object> contact = (Map<String, Object>) env.data;
                    // Old cards are removed first, so a repeated reply rebuilds the list instead
                    // of adding duplicates.
                    contactActivity.contactContainer.removeAllViews();
                    String phone = ContactActivity.getTrimmedValue("phone", contact);
                    String email = ContactActivity.getTrimmedValue("email", contact);
                    String whatsapp = ContactActivity.getTrimmedValue("whatsapp", contact);
                    String facebook = ContactActivity.getTrimmedValue("facebook", contact);
                    String instagram = ContactActivity.getTrimmedValue("instagram", contact);
                    String tiktok = ContactActivity.getTrimmedValue("tiktok", contact);
                    // Cards are added in a fixed order (phone, WhatsApp, email, Facebook,
                    // Instagram, TikTok), and each gets a runnable with its own index from 0 to 5.
                    if (!phone.isEmpty()) {
                        contactActivity.addContactCard("📞", contactActivity.getString(R.string.phone), phone, new ContactActionRunnable(contactActivity, phone, 0));
                    }
                    if (!whatsapp.isEmpty()) {
                        contactActivity.addContactCard("💚", "WhatsApp", whatsapp, new ContactActionRunnable(contactActivity, whatsapp, 1));
                    }
                    if (!email.isEmpty()) {
                        contactActivity.addContactCard("\u2709\ufe0f", contactActivity.getString(R.string.email), email, new ContactActionRunnable(contactActivity, email, 2));
                    }
                    if (!facebook.isEmpty()) {
                        contactActivity.addContactCard("📘", "Facebook", facebook, new ContactActionRunnable(contactActivity, facebook, 3));
                    }
                    if (!instagram.isEmpty()) {
                        contactActivity.addContactCard("📷", "Instagram", instagram, new ContactActionRunnable(contactActivity, instagram, 4));
                    }
                    if (!tiktok.isEmpty()) {
                        contactActivity.addContactCard("🎵", "TikTok", tiktok, new ContactActionRunnable(contactActivity, tiktok, 5));
                    }
                    // If no field produced a card, a centered placeholder is shown instead.
                    if (contactActivity.contactContainer.getChildCount() == 0) {
                        TextView tv = new TextView(contactActivity);
                        tv.setText(R.string.content_empty);
                        tv.setTextColor(contactActivity.getResources().getColor(R.color.text_muted));
                        tv.setTextSize(14);
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(0, contactActivity.dpToPx(30), 0, 0);
                        contactActivity.contactContainer.addView(tv);
                    }
                } else {
                    // A bad reply only shows a toast; no cards are added and no placeholder is
                    // shown.
                    Toaster.show(contactActivity, contactActivity.getString(R.string.error_unexpected));
                }
                return;
            case 24:
                ContentActivity contentActivity = (ContentActivity) this.value;
                contentActivity.loadingBar.setVisibility(View.GONE);
                // The body is made visible before the reply is checked, so both outcomes below
                // render into it.
                contentActivity.bodyView.setVisibility(View.VISIBLE);
                String contentText = "";
                if (response.raw.isSuccessful() && (env = (ApiEnvelope) response.body) != null && env.ok && env.data != null) {
                    Object raw = ((Map<String, Object>) env.data).get("content");
                    if (raw != null) {
                        contentText = String.valueOf(raw);
                    }
                }
                // Whitespace-only content counts as empty: "  " trims to "" and shows
                // content_empty.
                if (contentText.trim().isEmpty()) {
                    contentActivity.bodyView.setText(contentActivity.getString(R.string.content_empty));
                } else {
                    contentActivity.bodyView.setText(contentText);
                }
                return;
        }
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo getWrapped() {
        // Returns the stored ContentInfo itself, with no copy.
        return (ContentInfo) this.value;
    }

    public AccessibilityNodeInfoCompat createNode(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusedNode(int focus) {
        return null;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.value;
        // Returns false for presenter.menu itself. Any other menu must be a SubMenuModel.
        if (menu == presenter.menu) return false;
        // Remembers which submenu item is open; a menu that is not a SubMenuModel fails this cast.
        presenter.openSubMenuId = ((SubMenuModel) menu).item.getItemId();
        MenuPresenterCallback callback = presenter.callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // The listener is read from value under the name mOnMenuItemClickListener. The toolbar's
        // menu providers are then asked in order, and the first one that handles the item ends the
        // search.
        ActionMenuView.OnMenuItemClickListener listener = Reflect.get(this.value, "mOnMenuItemClickListener");
        if (listener != null) {
            for (Object entry : (CopyOnWriteArrayList) Reflect.get(Reflect.get(((ToolbarMenuCallbacks) listener).toolbar, "mMenuHostHelper"), "mMenuProviders")) {
                if (((MenuProvider) entry).onMenuItemSelected(menuItem)) return true;
            }
        }
        return false;
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItem item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        // Clears every pending hover action, for every menu, before scheduling a new one.
        popup.hoverHandler.removeCallbacksAndMessages(null);
        int size = popup.shownMenus.size();
        int index = 0;
        while (true) {
            // Finds the position of the hovered menu among the shown menus; a menu that is not
            // shown gives -1 and nothing is scheduled.
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((ShownMenu) popup.shownMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) return;
        int nextIndex = index + 1;
        // The menu shown after the hovered one is passed along, or null if it is the last; with
        // shown menus [A, B], hovering in A passes B and hovering in B passes null.
        ShownMenu nextMenu = nextIndex < popup.shownMenus.size() ? (ShownMenu) popup.shownMenus.get(nextIndex) : null;
        HoverEnterRunnable hoverRunnable = new HoverEnterRunnable(this, nextMenu, item, menu);
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        // The runnable is posted 200 ms ahead with the menu as its token, so onItemHoverExit can
        // cancel just this menu's pending action.
        popup.hoverHandler.postAtTime(hoverRunnable, menu, uptimeMillis);
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) this.value).hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.value).setExtras(bundle);
    }

    @Override
    public void onCountChanged(int i) {
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.value).setLinkUri(uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public void onPageSelected(int i) {
    }

    // Callback
    @Override
    public void onFailure(Throwable th) {
        // Each case undoes the loading state of its screen. Type 15 leaves the balance screen
        // unchanged, 18 shows the empty view, 23 only shows a toast, and 24 also fills the body
        // with content_empty.
        switch (this.type) {
            case 9:
                AgentsActivity activity = (AgentsActivity) this.value;
                activity.progressBar.setVisibility(View.GONE);
                Toaster.show(activity, activity.getString(R.string.error_no_internet));
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 15:
                break;
            default:
                CouponsActivity couponsActivity = (CouponsActivity) this.value;
                couponsActivity.refreshLayout.setRefreshing(false);
                Toaster.show(couponsActivity, couponsActivity.getString(R.string.error_no_internet));
                break;
            case 18:
                CarpoolingBookingsActivity bookingsActivity = (CarpoolingBookingsActivity) this.value;
                bookingsActivity.progressView.setVisibility(View.GONE);
                bookingsActivity.bookingsList.setVisibility(View.GONE);
                bookingsActivity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 23:
                ContactActivity contactActivity = (ContactActivity) this.value;
                contactActivity.loadingBar.setVisibility(View.GONE);
                Toaster.show(contactActivity, contactActivity.getString(R.string.error_no_internet));
                break;
            case 24:
                ContentActivity contentActivity = (ContentActivity) this.value;
                contentActivity.loadingBar.setVisibility(View.GONE);
                contentActivity.bodyView.setVisibility(View.VISIBLE);
                contentActivity.bodyView.setText(contentActivity.getString(R.string.content_empty));
                Toaster.show(contentActivity, contentActivity.getString(R.string.error_no_internet));
                return;
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        // Forwards mode changes only when a callback is stored under mMenuBuilderCallback.
        ToolbarMenuCallbacks callbacks = Reflect.get(this.value, "mMenuBuilderCallback");
        if (callbacks != null) {
            callbacks.onMenuModeChange(menu);
        }
    }

    @Override
    public WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        // Each case updates one layout from new insets. The stored insets are compared first, so
        // layout is requested only when they changed.
        int i = 0;
        switch (this.type) {
            case 12:
                AppBarLayout appBarLayout = (AppBarLayout) this.value;
                // Insets are kept only when the bar fits system windows; otherwise null is stored,
                // which still counts as a change if insets were stored before.
                WindowInsetsHolder statusBarsInset = appBarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(Reflect.get(appBarLayout, "lastInsets"), statusBarsInset)) {
                    Reflect.set(appBarLayout, "lastInsets", statusBarsInset);
                    // Drawing is turned on only when there is a status-bar foreground and a top
                    // inset greater than 0.
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && AppBarAccess.getTopInset(appBarLayout) > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            case 17:
                SheetDialog sheetDialog = (SheetDialog) this.value;
                BottomSheetStatusBarController bottomSheetStatusBarController = sheetDialog.insetsCallback;
                // The previous status-bar controller is unregistered before a new one is built
                // from these insets, so at most one stays in the behavior's callbacks.
                if (bottomSheetStatusBarController != null) {
                    ((ArrayList) Reflect.get(sheetDialog.behavior, "callbacks")).remove(bottomSheetStatusBarController);
                }
                sheetDialog.insetsCallback = new BottomSheetStatusBarController(sheetDialog.sheetContainer, insets);
                sheetDialog.insetsCallback.setWindow(sheetDialog.getWindow());
                BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
                BottomSheetStatusBarController bottomSheetStatusBarController2 = sheetDialog.insetsCallback;
                ArrayList arrayList = Reflect.get(bottomSheetBehavior, "callbacks");
                if (!arrayList.contains(bottomSheetStatusBarController2)) {
                    arrayList.add(bottomSheetStatusBarController2);
                }
                return insets;
            case 21:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.value;
                WindowInsetsHolder topInset = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(Reflect.get(collapsingToolbarLayout, "lastInsets"), topInset)) {
                    Reflect.set(collapsingToolbarLayout, "lastInsets", topInset);
                    collapsingToolbarLayout.requestLayout();
                }
                // Unlike the other cases, this one returns insets with the system window part
                // consumed, so views that receive the result do not apply it again.
                return new WindowInsetsHolder(insets.impl.consumeSystemWindowInsets());
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
                if (!Objects.equals(Reflect.get(coordinatorLayout, "mLastInsets"), insets)) {
                    Reflect.set(coordinatorLayout, "mLastInsets", insets);
                    boolean willNotDraw = false;
                    // The status-bar background is drawn only for a top inset above 0; the layout
                    // skips drawing only when there is no such inset and no background.
                    boolean hasTopInset = insets.getSystemTopInset() > 0;
                    Reflect.set(coordinatorLayout, "mDrawStatusBarBackground", hasTopInset);
                    if (!hasTopInset && coordinatorLayout.getBackground() == null) {
                        willNotDraw = true;
                    }
                    coordinatorLayout.setWillNotDraw(willNotDraw);
                    WindowInsetsCompat impl = insets.impl;
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        while (i < childCount) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            if (childAt.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && impl.isConsumed()) {
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
        }
    }

    @Override
    public LoadTask createTask(ModelProvider provider) {
        // Ignores the provider and wraps value, which must be an ApiResponseCallback, in a type 1
        // CallbackLoadTask.
        return new CallbackLoadTask(1, (ApiResponseCallback) this.value);
    }

    @Override
    public String toString() {
        // Only type 26 gets a custom text, showing the wrapped ContentInfo; every other type uses
        // the default object text.
        switch (this.type) {
            case 26:
                return "ContentInfoCompat{" + ((Object) ((ContentInfo) this.value)) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void setFlags(int i) {
        ((ContentInfo.Builder) this.value).setFlags(i);
    }

    @Override
    public void onScrolled(int i, float f) {
    }

    public ContentHolder(final ContentInfo contentInfo) {
        this.type = 26;
        // Calling getClass makes a null argument throw a NullPointerException before value is set.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public ContentHolder(int i) {
        this.type = i;
        // 22 stores a timeout of RequestExecutor.timeoutValue minutes, and 29 stores an
        // ApiResponseCallback. Any other number gets a node provider: NodeProviderApi26 from API
        // 26 on, or NodeProviderBase below that, and both receive this holder.
        switch (i) {
            case 22:
                this.value = new TimedValue(RequestExecutor.timeoutValue, TimeUnit.MINUTES);
                return;
            case 29:
                this.value = new ApiResponseCallback(14);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.value = new NodeProviderApi26(this);
                    return;
                } else {
                    this.value = new NodeProviderBase(this);
                    return;
                }
        }
    }

    public ContentHolder(IObjectWrapper parcelable2) {
        this.type = 16;
        // Type 16; a null wrapper is rejected by Preconditions before it is stored.
        Preconditions.checkNotNull(parcelable2);
        this.value = parcelable2;
    }

    /**
     * Builds the store key from a class name: the mapped Kotlin name if kotlinNames has one,
     * otherwise the canonical name. Primitive arrays use the mapped component name plus "Array",
     * and other arrays use "kotlin.Array". Local and anonymous classes, or a null canonical name,
     * leave the name null and throw. One class therefore always yields one key.
     */
    public ViewModel getViewModel(Class cls) {
        KotlinClassRef classRef = ClassRefs.forClass(cls);
        Class jClass = classRef.jClass;
        boolean isAnonymousClass = jClass.isAnonymousClass();
        String str = null;
        if (!isAnonymousClass && !jClass.isLocalClass()) {
            boolean isArray = jClass.isArray();
            HashMap kotlinNames = KotlinClassRef.kotlinNames;
            if (isArray) {
                Class<?> componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String primitiveName = (String) kotlinNames.get(componentType.getName());
                    if (primitiveName != null) {
                        str = primitiveName.concat("Array");
                    }
                }
                if (str == null) {
                    str = "kotlin.Array";
                }
            } else {
                str = (String) kotlinNames.get(jClass.getName());
                if (str == null) {
                    str = jClass.getCanonicalName();
                }
            }
        }
        if (str == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return ((ModelProvider) this.value).getModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(str));
    }

    public ContentHolder(ClipData clipData, int flags) {
        this.type = 25;
        // Type 25: value is a framework builder that setExtras, setLinkUri, setFlags and build all
        // act on.
        this.value = new ContentInfo.Builder(clipData, flags);
    }

    public ContentHolder(ViewModelStore store, ViewModelProvider.Factory factory) {
        this(store, factory, CreationExtras.Empty.INSTANCE);
        this.type = 2;
    }

    public ContentHolder(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras defaultCreationExtras) {
        this.type = 2;
        // Type 2: every ViewModel lookup goes through this provider, via getViewModel.
        ModelProvider viewModelProvider = new ModelProvider(store, factory, defaultCreationExtras);
        this.value = viewModelProvider;
    }

    public BinderServiceProxy asSignInCreator(IBinder iBinder) {
        BinderServiceProxy binderServiceProxy;
        // A null binder gives a null creator. A local interface registered under the creator
        // descriptor is used as it is when it is already a BinderServiceProxy; otherwise a new
        // proxy is built over the binder with that descriptor.
        if (iBinder == null) {
            binderServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator");
            if (queryLocalInterface instanceof BinderServiceProxy) {
                binderServiceProxy = (BinderServiceProxy) queryLocalInterface;
            } else {
                binderServiceProxy = new BinderServiceProxy(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
            }
        }
        return binderServiceProxy;
    }

    public ContentHolder(ViewModelStoreOwner owner) {
        // Uses the owner's own factory and creation extras when it supplies them, and otherwise
        // falls back to the default factory and empty extras.
        this(owner.getViewModelStore(), owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : DefaultViewModelProviderFactory.INSTANCE, owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE);
        this.type = 2;
    }
}
