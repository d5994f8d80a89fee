/*
 * Tests the agents screen: governorates with their agent counts, each of which expands to its
 * agents, and a call button that opens the dialer. The container alternates a governorate row with
 * its hidden agents group. Its 6 children are therefore 3 governorates, and child 1 is Amman's
 * agents group.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.driver.AgentsActivity;
import com.ralvitec.jo.R;

import org.junit.Test;

public class AgentsTest extends DriverTest {
    @Test
    public void governoratesWithTheirCountsOpenToAgentsWhoseCallOpensTheDialer() {
        AgentsActivity a = launch(AgentsActivity.class);
        // The container is shown only after the list has loaded, so its visibility marks the end
        // of loading.
        await(() -> a.agentsContainer.getVisibility() == View.VISIBLE);
        assertEquals(6, a.agentsContainer.getChildCount());
        View amman = a.agentsContainer.getChildAt(0);
        assertEquals("عمّان", text(amman, R.id.tvGovernorate));
        assertEquals("2", text(amman, R.id.tvAgentCount));
        assertEquals("1", text(a.agentsContainer.getChildAt(2), R.id.tvAgentCount));

        View agents = a.agentsContainer.getChildAt(1);
        // An agents group starts collapsed and opens when its governorate row is clicked.
        assertEquals(View.GONE, agents.getVisibility());
        amman.performClick();
        assertEquals(View.VISIBLE, agents.getVisibility());

        agents.findViewById(R.id.btnCall).performClick();
        // The call button starts an ACTION_DIAL intent, which only fills in the number and does
        // not place the call.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0791111111", dial.getDataString());
    }
}
