/*
 * Feeds one RecyclerView from a list held by the owning activity, chosen by mode, and binds each
 * row as either a support ticket or a notification. The rows are read from the owner on every
 * call, so the activity changes its list and then notifies this adapter. Notification rows get a
 * click handler that receives the row's map and its holder.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Ticket;
import com.ixtetro.app.ui.NotificationsActivity;
import com.ixtetro.app.ui.SupportTicketsActivity;

import java.util.List;
import java.util.Map;

/**
 * The list of the support screens, by mode: 1 the user's tickets (the owner's {@code tickets}), any other mode
 * the notifications (the owner's {@code notifications}), where a tap marks the row read.
 */
public final class TicketAdapter extends RecyclerView.Adapter<NotificationHolder> {
    public final Activity owner;
    public final int mode;

    public TicketAdapter(Activity owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    List rows() {
        // The owner must be a SupportTicketsActivity in mode 1 and a NotificationsActivity in any
        // other mode; any other pairing throws ClassCastException on the first count.
        return mode == 1 ? ((SupportTicketsActivity) owner).tickets : ((NotificationsActivity) owner).notifications;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = mode == 1 ? R.layout.item_ticket : R.layout.item_notification;
        // The holder is told which layout it received, so it fills in the ticket views or the
        // notification views.
        return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), mode == 1);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        if (mode == 1) {
            Ticket t = (Ticket) rows().get(position);
            // Any status other than "closed", null included, counts as open.
            boolean open = !"closed".equals(t.status);
            holder.ticket.ticketNumber.setText("#" + t.id);
            holder.ticket.ticketSubject.setText(t.subject);
            // For example, an open ticket with priority "high" shows the open label, a middle dot,
            // and then the high label.
            holder.ticket.ticketStatus.setText(owner.getString(open ? R.string.ticket_open : R.string.ticket_closed) + " · " + priorityLabel(t.priority));
            holder.ticket.ticketStatus.setTextColor(owner.getColor(open ? R.color.green : R.color.text_muted));
            holder.ticket.ticketDate.setText(shortDate(t.createdAt));
            return;
        }
        Map n = (Map) rows().get(position);
        // Only a Boolean true counts as read; a missing key, false, or the string "true" all show
        // the row as unread.
        boolean unread = !Boolean.TRUE.equals(n.get("is_read"));
        // A missing field shows as empty text rather than as "null".
        holder.notification.notifTitle.setText(n.get("title") == null ? "" : String.valueOf(n.get("title")));
        holder.notification.notifBody.setText(n.get("body") == null ? "" : String.valueOf(n.get("body")));
        holder.notification.notifDate.setText(shortDate(n.get("created_at") == null ? null : String.valueOf(n.get("created_at"))));
        holder.notification.unreadDot.setVisibility(unread ? View.VISIBLE : View.GONE);
        // Read rows are dimmed to 70% opacity. Both branches set alpha because holders are
        // recycled.
        holder.itemView.setAlpha(unread ? 1f : 0.7f);
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(new ClickHandler(this, n, holder, 1));
    }

    String priorityLabel(String priority) {
        if ("urgent".equals(priority)) return owner.getString(R.string.priority_urgent);
        if ("high".equals(priority)) return owner.getString(R.string.priority_high);
        if ("low".equals(priority)) return owner.getString(R.string.priority_low);
        // An unknown or null priority falls back to normal.
        return owner.getString(R.string.priority_normal);
    }

    /** "yyyy-MM-dd HH:mm:ss" without the seconds. */
    static String shortDate(String at) {
        // Keeps the first 16 characters, so a 19-character timestamp loses its last three, the
        // colon and the seconds. Shorter strings come back whole, and null gives empty text.
        return at == null ? "" : at.length() >= 16 ? at.substring(0, 16) : at;
    }
}
