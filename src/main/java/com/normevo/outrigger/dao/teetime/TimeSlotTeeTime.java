package com.normevo.outrigger.dao.teetime;

/**
 * One tee sheet time slot (passed to TeeSheetVOps).
 */
public class TimeSlotTeeTime {
}
