package model

/**
 * One slot of the home style pager. type picks both the template layout and its clock view.
 */
data class TemplateItem(val type: Int)
