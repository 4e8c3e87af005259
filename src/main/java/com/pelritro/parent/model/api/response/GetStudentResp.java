/*
 * Reply with students and per-school app settings, plus a lookup from school id to school name.
 */
package com.pelritro.parent.model.api.response;

import com.google.gson.annotations.SerializedName;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.school.SchoolAppSettings;
import com.pelritro.parent.model.student.Student;

import java.util.ArrayList;

public class GetStudentResp {
    @SerializedName("R")
    public Result result;
    @SerializedName("ST")
    public Student[] students;
    @SerializedName("ASL")
    public ArrayList<SchoolAppSettings> schoolAppSettings;

    /**
     * Scans schoolAppSettings in order and returns the name of the first entry whose schoolId
     * matches, or "N/A" if none does. For example, entries with ids 3 and 7 give the second
     * entry's name for 7 and "N/A" for 5. The list must not be null, because a for-each loop over
     * null throws a NullPointerException, and the field has no default.
     */
    public String getSchoolName(int schoolId) {
        for (SchoolAppSettings s : this.schoolAppSettings)
            if (s.schoolId == schoolId) return s.schoolName;

        return "N/A";
    }
}
