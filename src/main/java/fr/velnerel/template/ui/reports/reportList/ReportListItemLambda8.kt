/*
 * Draws one row of a lazy list of reports. It takes the report at the given index from the
 * captured items, shows it in a ReportCell wired to the detail callback, and puts a 20 dp Spacer
 * below it. First it folds change checks for the scope and the index into a dirty mask, and the
 * composer uses that mask to decide whether the row runs or is skipped.
 */
package fr.velnerel.template.ui.reports.reportList

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject

class ReportListItemLambda8(
  private val `$items`: List<ReportWithDetailsAndSubject>,
  private val `$onGoToDetailReport`: Function1<ReportWithDetailsAndSubject, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  public override fun invoke(
    scope: LazyItemScope,
    index: Int,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    sourceInformation(`$composer`, "C178@8826L22:LazyDsl.kt#428nma")
    var `$dirty`: Int = `$changed`
    if (`$changed` and 0b0110 == 0) {
      // Bits 0b0110 track the scope. They are filled in only when the caller left them at zero:
      // 0b0100 means it changed and 0b0010 means it stayed the same.
      `$dirty` = `$dirty` or (if (`$composer`.changed(scope)) 0b0100 else 0b0010)
    }
    if (`$changed` and 0b110000 == 0) {
      // The index is tracked the same way in bits 0b110000: 0b100000 means it changed and 0b010000
      // means it did not.
      `$dirty` = `$dirty` or (if (`$composer`.changed(index)) 0b100000 else 0b010000)
    }
    // Skips the item when neither the scope nor the index changed
    if (`$composer`.shouldExecute(`$dirty` and 0b10010011 != 0b10010010, `$dirty` and 1)) {
      // Worked example with $changed = 0 and nothing changed: dirty becomes 0b010010. Masked with
      // 0b10010011 it stays 0b010010, which differs from 0b10010010, so the row is composed. The
      // trace start and end only run while a trace is recording, and they must stay paired.
      if (isTraceInProgress()) {
        traceEventStart(-632812321, `$dirty`, -1,
            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      }
      // The index must be inside the captured items.
      val item: ReportWithDetailsAndSubject = `$items`[index]
      // The cell and the spacer belong to one replace group, and endReplaceGroup below must close
      // it.
      `$composer`.startReplaceGroup(898298313)
      ReportCell(
        reportWithDetailsAndSubject = item,
        onGoToDetailReport = `$onGoToDetailReport`,
        `$composer` = `$composer`,
        `$changed` = 0,
      )
      Spacer(modifier = Modifier.height(height = 20.dp), `$composer` = `$composer`, `$changed` = 0b0110)
      `$composer`.endReplaceGroup()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Row not composed: the composer keeps the content it drew before and moves past this group.
      `$composer`.skipToGroupEnd()
    }
  }
}
