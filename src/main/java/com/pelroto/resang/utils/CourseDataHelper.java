package com.pelroto.resang.utils;

import data.UnitDatas;

import java.util.ArrayList;

public class CourseDataHelper {

    /**
     * For each day from 1 to totdays: a header String (label, a space and the day), then the units
     * whose comma-separated days contain that day, in input order. A unit listed for several days
     * shows under each of them; a day with no units keeps its header. Blank or non-numeric
     * entries are skipped. The result is the list UnitlistAdapter takes.
     */
    public static ArrayList<Object> genSectionData(ArrayList<UnitDatas> units, int totdays, String label) {
        ArrayList<Object> result = new ArrayList<>();
        for (int day = 1; day <= totdays; day++) {
            result.add(label + " " + day);
            for (UnitDatas unitData : units) {
                for (String dayStr : unitData.getDays().split(",")) {
                    try {
                        if (Integer.parseInt(dayStr.trim()) == day) {
                            result.add(unitData);
                            break;
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        return result;
    }
}
