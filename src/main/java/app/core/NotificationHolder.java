/*
 * Row holder for two kinds of list. The constructor flag picks which view binding is created, and
 * the other binding stays null, so callers must read the field that matches the flag they passed.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetro.app.databinding.ItemNotificationBinding;
import com.ixtetro.app.databinding.ItemTicketBinding;

/** A row of the {@link TicketAdapter}: a ticket (item_ticket) or a notification (item_notification). */
public final class NotificationHolder extends RecyclerView.ViewHolder {
    public final ItemTicketBinding ticket;
    public final ItemNotificationBinding notification;

    public NotificationHolder(View view, boolean tickets) {
        super(view);
        ticket = tickets ? ItemTicketBinding.bind(view) : null;
        notification = tickets ? null : ItemNotificationBinding.bind(view);
    }
}
