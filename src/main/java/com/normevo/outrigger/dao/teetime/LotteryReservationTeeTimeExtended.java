/*
 * Holds only reservationId. With no setter or constructor it reads 0 unless filled reflectively.
 */
package com.normevo.outrigger.dao.teetime;

/**
 * A lottery tee time reservation the page sends for editing (action 1092).
 */
public class LotteryReservationTeeTimeExtended {
    private int reservationId;

    public int getReservationId() {
        return reservationId;
    }
}
