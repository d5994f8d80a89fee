/*
 * Lists agents grouped by governorate. onCreate shows the progress bar, hides the list and empty
 * text, then requests the agents with a ContentHolder given this activity. The static renderAgents
 * rebuilds the list from a JSON array where each entry has a governorate, a count and an agents
 * array. Each governorate gets a tappable header followed by a collapsed container of agent rows,
 * and every row has a call button carrying that agent's phone number.
 */
package com.ixtetro.app.ui.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import app.core.ContentHolder;
import app.core.RetrofitClient;
import app.core.BackClickListener;
import app.core.ValueClickListener;
import app.core.PayloadClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentsActivity extends BaseActivity {

    public LinearLayout agentsContainer;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agents);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        agentsContainer = findViewById(R.id.agentsContainer);
        progressBar     = findViewById(R.id.progressBar);
        emptyView       = findViewById(R.id.tvEmpty);

        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(0, this));

        progressBar.setVisibility(View.VISIBLE);
        agentsContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        RetrofitClient.getService().getAgents().enqueue(new ContentHolder(9, this));
    }

    /**
     * Any missing key makes the getString, getInt or getJSONArray calls throw JSONException. The
     * exception propagates, leaving the groups added before it on screen.
     */
    public static void renderAgents(AgentsActivity activity, JSONArray agents) throws JSONException {

        // Clearing first means a repeated render replaces the list instead of appending a second
        // copy.
        activity.agentsContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(activity);

        for (int i = 0; i < agents.length(); i++) {

            JSONObject govObj        = agents.getJSONObject(i);
            String governorate       = govObj.getString("governorate");
            int count                = govObj.getInt("count");
            JSONArray governorateAgents = govObj.getJSONArray("agents");

            // Passing the container with attachToRoot false gives the header proper layout params,
            // but the view still has to be added explicitly below.
            View headerView = inflater.inflate(
                    R.layout.item_agent_governorate,
                    activity.agentsContainer, false);

            TextView tvGov = headerView.findViewById(R.id.tvGovernorate);
            TextView tvCount = headerView.findViewById(R.id.tvAgentCount);

            LinearLayout childContainer = new LinearLayout(activity);
            childContainer.setOrientation(LinearLayout.VERTICAL);
            // Each agent group starts collapsed.
            childContainer.setVisibility(View.GONE);

            tvGov.setText(governorate);

            tvCount.setText(count == 0 ? "0" : String.valueOf(count));

            // The header gets a listener built from the count and this group's container, which is
            // the only link between header and rows.
            headerView.setOnClickListener(new ValueClickListener(count, childContainer));

            // The header is added before its rows' container so the group appears directly beneath
            // it.
            activity.agentsContainer.addView(headerView);

            for (int j = 0; j < governorateAgents.length(); j++) {

                JSONObject agent = governorateAgents.getJSONObject(j);
                String name      = agent.getString("name");
                String phone     = agent.getString("phone");

                View agentView = inflater.inflate(
                        R.layout.item_agent_row,
                        activity.agentsContainer, false);

                ((TextView) agentView.findViewById(R.id.tvAgentName)).setText(name);

                TextView tvPhone = agentView.findViewById(R.id.tvAgentPhone);
                tvPhone.setText(phone);
                // Clearing any transformation shows the phone number exactly as received.
                tvPhone.setTransformationMethod(null);

                // Each call button carries its own row's phone string.
                agentView.findViewById(R.id.btnCall).setOnClickListener(new PayloadClickListener(activity, 0, phone));

                childContainer.addView(agentView);
            }

            activity.agentsContainer.addView(childContainer);
        }
    }
}
