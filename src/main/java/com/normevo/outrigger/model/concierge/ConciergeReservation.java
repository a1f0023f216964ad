/*
 * Carries a reservation to edit: its id, a lottery flag and, for lottery bookings, the tee-time
 * details; the three-argument constructor sets all fields, and only the id can be read back.
 */
package com.normevo.outrigger.model.concierge;

import com.normevo.outrigger.dao.teetime.LotteryReservationTeeTimeExtended;

/**
 * A reservation the page asks to edit; for a lottery tee time it carries that reservation.
 */
public class ConciergeReservation {
    private int reservationId;
    private boolean lottery;
    private LotteryReservationTeeTimeExtended lotteryReservation;

    public ConciergeReservation() {
    }

    public ConciergeReservation(int reservationId, boolean lottery, LotteryReservationTeeTimeExtended lotteryReservation) {
        this.reservationId = reservationId;
        this.lottery = lottery;
        this.lotteryReservation = lotteryReservation;
    }

    public int getReservationId() {
        return reservationId;
    }
}
