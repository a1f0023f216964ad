package com.normevo.outrigger.model;

/**
 * Member profile properties handed to the add-feed presenter.
 */
public class MemberProfileProperties {
}
