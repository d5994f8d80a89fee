package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixtetro.app.ui.driver.AgentsActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgentsTest extends DriverTest {
    @Test
    public void governoratesWithTheirCountsOpenToAgentsWhoseCallOpensTheDialer() {
        AgentsActivity a = Robolectric.buildActivity(AgentsActivity.class).setup().get();
        await(() -> a.agentsContainer.getVisibility() == View.VISIBLE);
        assertEquals(6, a.agentsContainer.getChildCount());
        View amman = a.agentsContainer.getChildAt(0);
        assertEquals("عمّان", ((TextView) amman.findViewById(R.id.tvGovernorate)).getText().toString());
        assertEquals("2", ((TextView) amman.findViewById(R.id.tvAgentCount)).getText().toString());
        assertEquals("1", ((TextView) a.agentsContainer.getChildAt(2).findViewById(R.id.tvAgentCount)).getText().toString());

        View agents = a.agentsContainer.getChildAt(1);
        assertEquals(View.GONE, agents.getVisibility());
        amman.performClick();
        assertEquals(View.VISIBLE, agents.getVisibility());

        agents.findViewById(R.id.btnCall).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0791111111", dial.getDataString());
    }
}
