#!/usr/bin/env python3
import os, sys
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
tpl = open(os.path.join(base, "tools/lib-pom.template.xml")).read()
for art, src in (("android-libs", "main-deps.xml"), ("android-test-libs", "test-deps.xml")):
    deps = open(os.path.join(base, "gen", src)).read()
    if art == "android-test-libs":  # test aggregator sits on top of the main one
        deps = ("    <dependency>\n      <groupId>fr.velnerel.template</groupId>\n      <artifactId>android-libs</artifactId>\n"
                "      <version>${project.version}</version>\n    </dependency>\n") + deps
    out = tpl.replace("@ARTIFACT@", art).replace("@DEPS@", deps)
    if art == "android-test-libs":  # don't re-merge android-libs' own AARs
        out = out.replace("<excludeTransitive>true</excludeTransitive>",
                          "<excludeTransitive>true</excludeTransitive>\n              <excludeArtifactIds>android-libs</excludeArtifactIds>")
    open(os.path.join(base, art, "pom.xml"), "w").write(out)
