// Stands in for every script a page asks for while its images are collected (LoadUrlActivity): it does nothing.
