package p

/** Marks a screen that a bottom tab opens */
interface BottomTabScreen
