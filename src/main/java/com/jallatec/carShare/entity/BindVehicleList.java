/*
 * Vehicles bound to the account, each with the number of its open sharings.
 */
package com.jallatec.carShare.entity;

import java.util.List;

public class BindVehicleList {
    public List<Vehicle> list;

    public static class Vehicle {
        public String vin;
        public int openSharings;
    }
}
