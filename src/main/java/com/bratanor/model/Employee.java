/*
 * Read-only holder of an employee id and name whose toString returns only the name.
 */
package com.bratanor.model;

public class Employee {

    String empId;
    String empName;

    public String getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    @Override
    public String toString() {
        return empName;
    }
}
