/*
 * Grade filter options, each with a numeric index, a string grade code, a label and an e_2 value.
 * Either key can be used to look up a constant, and both lookups fall back to GRADE_ALL.
 */
package com.brimetor.art.product.enums;

import e.h.b.d.e_2;

public enum QueryGradeEnum {
    /**
     * The indexes do not follow declaration order: UR is 258 while SSR is 257.
     */
    GRADE_ALL(256, "-1", "等级", 0),
    GRADE_UR(258, "0", "UR", e_2.e),
    GRADE_SSR(257, "1", "SSR", e_2.d),
    GRADE_SR(259, "2", "SR", e_2.c),
    GRADE_R(260, "3", "R", e_2.b),
    GRADE_N(261, "4", "N", e_2.a);

    public int index;
    public String grade;
    public String label;
    public int resId;

    QueryGradeEnum(int index, String grade, String label, int resId) {
        this.index = index;
        this.grade = grade;
        this.label = label;
        this.resId = resId;
    }

    /**
     * A null argument matches nothing, because equals is called on the constant's grade, so it
     * returns GRADE_ALL; "-1" returns GRADE_ALL by a direct match.
     */
    public static QueryGradeEnum getGrade(String grade) {
        QueryGradeEnum[] values = values();
        for (QueryGradeEnum value : values) {
            if (value.grade.equals(grade)) {
                return value;
            }
        }
        return GRADE_ALL;
    }

    /**
     * For example, 257 returns GRADE_SSR, and any index outside 256 to 261 returns GRADE_ALL.
     */
    public static QueryGradeEnum getIndex(int index) {
        QueryGradeEnum[] values = values();
        for (QueryGradeEnum value : values) {
            if (value.index == index) {
                return value;
            }
        }
        return GRADE_ALL;
    }
}
