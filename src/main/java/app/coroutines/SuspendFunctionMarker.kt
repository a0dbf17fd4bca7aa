package app.coroutines

/** Marks a compiled suspend lambda as a suspend function. */
interface SuspendFunctionMarker
