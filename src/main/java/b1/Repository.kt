/*
 * Marker type that every screen repository implements and that bounds TitleFragment's repository
 * parameter.
 */
package b1

interface Repository
