/*
 * Bare SqliteStatement implementation that declares no members of its own.
 */
package app.room

import app.sqlite.SqliteStatement

class StatementStub : SqliteStatement
