/*
 * Exercises the database through the service classes against Robolectric's app context: speed
 * limits by brigade, keyword search and delete; guide entries by type and name; and the phone
 * list. Each test inserts its own rows and then checks both the values and their order. column
 * pulls one field out of each row map, so a whole result can be compared as one list.
 */
package com.galneza.sxjj.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galneza.sxjj.common.model.TransInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Keeps row order, so each expected list also checks the order in which rows come back.
     */
    private static List<Object> column(ArrayList<HashMap<String, Object>> rows, String name) {
        List<Object> values = new ArrayList<Object>();
        for (HashMap<String, Object> row : rows)
            values.add(row.get(name));
        return values;
    }

    @Test
    public void speedLimitsByBrigadeSearchAndDelete() {
        SpeedInfoService.insert(ctx, "1", "North brigade", "Ring Road", "east", "80", "11");
        SpeedInfoService.insert(ctx, "2", "North brigade", "Airport Road", "west", "60", "11");
        SpeedInfoService.insert(ctx, "3", "South brigade", "River Road", "north", "40", "22");

        ArrayList<HashMap<String, Object>> north = SpeedInfoService.querySpeedInfoByDaDuiID(ctx, "11");
        // Only brigade 11's two rows come back, in the order they were inserted.
        assertEquals(List.of("Ring Road", "Airport Road"), column(north, "road"));
        HashMap<String, Object> first = north.get(0);
        assertEquals("1", first.get("xuhao"));
        assertEquals("North brigade", first.get("dadui_name"));
        assertEquals("east", first.get("direction"));
        assertEquals("80", first.get("speed_limit"));

        // "iver" matches inside a road name and finds River Road alone.
        assertEquals(List.of("River Road"), column(SpeedInfoService.querySpeedInfoLike(ctx, "iver"), "road"));

        SpeedInfoService.delete(ctx);
        // After delete, neither the brigade query nor a keyword that every road contains finds
        // anything.
        assertTrue(SpeedInfoService.querySpeedInfoByDaDuiID(ctx, "11").isEmpty());
        assertTrue(SpeedInfoService.querySpeedInfoLike(ctx, "Road").isEmpty());
    }

    @Test
    public void guideEntriesByTypeAndName() {
        TransInfoService.insert(ctx, new TransInfo("Bus station", "111", "Line 1", 1));
        TransInfoService.insert(ctx, new TransInfo("Train station", "222", "Platform 2", 1));
        TransInfoService.insert(ctx, new TransInfo("Station garage", "333", "Repairs", 2));

        ArrayList<HashMap<String, Object>> type1 = TransInfoService.queryActivitiesInfo(ctx, 1);
        assertEquals(List.of("Bus station", "Train station"), column(type1, "name"));
        assertEquals("Line 1", type1.get(0).get("content"));

        // The type filter applies together with the keyword. "tation" is in all three names, yet
        // type 2 finds only Station garage.
        assertEquals(List.of("Train station"),
                column(TransInfoService.queryActivitiesInfoLike(ctx, 1, "rain"), "name"));
        assertEquals(List.of("Station garage"),
                column(TransInfoService.queryActivitiesInfoLike(ctx, 2, "tation"), "name"));
    }

    @Test
    public void phoneListAndSearch() {
        TransInfoService.insert(ctx, new TransInfo("Police", "110", "Emergency", 3));
        TransInfoService.insert(ctx, new TransInfo("Ambulance", "120", "Emergency", 3));

        // Both rows inserted here come back, with no type filter.
        ArrayList<HashMap<String, Object>> tels = TelsInfoService.queryTelsInfo(ctx);
        assertEquals(List.of("Police", "Ambulance"), column(tels, "name"));
        assertEquals(List.of("110", "120"), column(tels, "tel"));

        // TelsInfoService also offers the type-and-keyword search: "bul" matches Ambulance only.
        assertEquals(List.of("120"), column(TelsInfoService.queryActivitiesInfoLike(ctx, 3, "bul"), "tel"));
    }
}
