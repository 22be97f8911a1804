/*
 * Bare SqliteProgram implementation that declares no members of its own.
 */
package app.room

import app.sqlite.SqliteProgram

class OpenHelperFactory : SqliteProgram
