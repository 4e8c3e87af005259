package com.pelritro.parent.model.api.response;

import C3.JsonKey;

import com.pelritro.parent.model.api.Result;
import com.pelritro.parent.model.school.SchoolAppSettings;
import com.pelritro.parent.model.student.Student;

import java.util.ArrayList;

public class GetStudentResp {
    @JsonKey("R")
    public Result result;
    @JsonKey("ST")
    public Student[] students;
    @JsonKey("ASL")
    public ArrayList<SchoolAppSettings> schoolAppSettings;

    /**
     * Returns the first matching name, or "N/A" when none match. A null schoolAppSettings throws
     * NullPointerException.
     */
    public String getSchoolName(int schoolId) {
        for (SchoolAppSettings s : this.schoolAppSettings)
            if (s.schoolId == schoolId) return s.schoolName;

        return "N/A";
    }
}
