package app.storage.dao

/**
 * The heatmap DAO under the name its readers use; it is the one RewardsHistoryDao the database
 * hands out.
 */
typealias HeatmapLocationDao = RewardsHistoryDao
