/*
 * Shows a list of balance transactions that the adapter copies in through setItems and then holds
 * itself. Each row gets an icon chosen by type and sign, a title built from the note or the type
 * plus the trip code, and the amount and the balance after it, both formatted with the app's
 * currency string.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.DriverStatus;
import com.ixtetro.app.databinding.ItemTransactionBinding;
import com.ixtetro.app.ui.driver.EarningsActivity;

import java.util.ArrayList;
import java.util.List;

/** The earnings screen's balance transactions: what happened, when, the signed amount and the balance after it. */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    public final EarningsActivity activity;
    public final ArrayList<DriverStatus.Transaction> items = new ArrayList<>();

    public TransactionAdapter(EarningsActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<DriverStatus.Transaction> transactions) {
        items.clear();
        // Copies into the adapter's own list, so later changes to the passed list do not show; a
        // null list throws NullPointerException.
        items.addAll(transactions);
        // A full refresh, with no animation for single rows.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemTransactionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DriverStatus.Transaction t = items.get(position);
        ItemTransactionBinding b = holder.binding;
        // An amount of zero counts as a credit.
        boolean credit = t.amount >= 0;
        // Commission rows always get the receipt icon whatever their sign; other credits get the
        // money bag and debits get the minus.
        b.txnEmoji.setText("commission".equals(t.type) ? "🧾" : credit ? "💰" : "➖");
        // An empty note falls back to the type; for example, note "" with type "bonus" and trip
        // code "T1" gives "bonus · T1".
        String title = t.note != null && !t.note.isEmpty() ? t.note : t.type;
        b.txnTitle.setText(t.tripCode != null ? title + " · " + t.tripCode : title);
        b.txnDate.setText(t.createdAt);
        // A plus is added only for credits; for debits, the sign is whatever jod_format produces
        // from the negative amount.
        b.txnAmount.setText((credit ? "+" : "") + activity.getString(R.string.jod_format, t.amount));
        b.txnAmount.setTextColor(activity.getColor(credit ? R.color.green : R.color.red));
        // The balance is formatted with the same currency string and then placed into
        // balance_after.
        b.txnBalance.setText(activity.getString(R.string.balance_after, activity.getString(R.string.jod_format, t.balanceAfter)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        /**
         * Keeps the binding so each bind reaches the row's views without looking them up again.
         */
        final ItemTransactionBinding binding;

        Holder(ItemTransactionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
